/*
 * Shrinks a size so that it fits inside a maximum width and height. The one-argument constructor
 * sets the height limit to Integer.MAX_VALUE, so only the width constrains the result.
 */
package image.transform;

import media.Dimensions;

public final class ScaleFilter
        implements Transform
{
    public final int width;
    public final int height;

    public ScaleFilter(final int width)
    {
        this.width = width;
        this.height = Integer.MAX_VALUE;
    }

    public ScaleFilter(final int width, final int height)
    {
        this.width = width;
        this.height = height;
    }

    // Fits the size into the bounds, keeping the aspect ratio and rounding both sides down to even numbers.
    @Override
    public final Dimensions transform(Dimensions s)
    {
        int w = s.width;
        int maxHeight = height;
        int h = s.height;
        int maxWidth = width;
        // Sizes already within both bounds are returned as the same object, unchanged even if a
        // side is odd.
        if(w<=maxWidth && h<=maxHeight)
            return s;
        float w_ = w;
        float mw = maxWidth;
        float h_ = h;
        float mh = maxHeight;
        float rat = w_/h_;
        // The side that overshoots its bound more keeps the bound, and the other side follows the
        // ratio. For example, 1000x500 with only width 640: 500/MAX is tiny and 1000/640 is
        // 1.5625, so height becomes (int)(640/2.0) = 320, giving 640x320.
        if(h_/mh >= w_/mw)
            maxWidth = (int)(mh*rat);
        else
            maxHeight = (int)(mw/rat);
        // Odd sides lose one pixel, for example 641 becomes 640, so the returned size is always
        // even on both sides.
        int sWidth = maxWidth%2 != 0 ? maxWidth-1 : maxWidth;
        int sHeight = maxHeight%2 != 0 ? maxHeight-1 : maxHeight;
        return new Dimensions(sWidth, sHeight);
    }
}
