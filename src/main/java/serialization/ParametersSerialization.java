/*
 * Wraps a key template as the proto form of parameters. create is the only way to build one, and
 * it stores the template unchecked.
 */
package serialization;

import proto.KeyTemplateProto;

/** Parameters in their proto form, a key template. */
public final class ParametersSerialization {
    public final KeyTemplateProto keyTemplate;

    private ParametersSerialization(KeyTemplateProto keyTemplate) {
        this.keyTemplate = keyTemplate;
    }

    public static ParametersSerialization create(KeyTemplateProto keyTemplate) {
        return new ParametersSerialization(keyTemplate);
    }
}
