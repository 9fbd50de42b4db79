/*
 * Holds six shared Tag constants, each built from its own number. The components wrap these with
 * Providers.of instead of creating new Tags.
 */
package di.factory;

import tags.Tag;

public abstract class ConstantsHolder {
	public static final Tag CONFIG_7 = new Tag(7);

	public static final Tag CONFIG_4 = new Tag(4);

	public static final Tag CONFIG_8 = new Tag(8);

	public static final Tag CONFIG_3 = new Tag(3);

	public static final Tag CONFIG_6 = new Tag(6);

	public static final Tag CONFIG_5 = new Tag(5);
}
