/*
 * Applies its transforms in list order, each receiving the previous output. An empty list returns
 * the input size unchanged.
 */
package image.transform;

import media.Dimensions;

import java.util.ArrayList;

public final class TransformChain
        implements Transform
{
    public final ArrayList<Transform> transforms= new ArrayList<>();

    @Override
    public final Dimensions transform(Dimensions size)
    {
        var ts = transforms;
        for(var t:ts)
            size = t.transform(size);
        return size;
    }
}
