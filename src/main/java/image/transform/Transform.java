/*
 * Declares one step that maps a Dimensions value to another; ScaleFilter implements it and
 * TransformChain composes several.
 */
package image.transform;

import media.Dimensions;

public interface Transform{
    Dimensions transform(Dimensions s);
}
