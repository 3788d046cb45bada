/*
 * STANDARD is a 50 dp banner; other heights can be made with the constructor.
 */
package banner;

/**
 * A banner's size in dp; only its height is read, to keep the space under the board free.
 */
public final class BannerSize
{
    public static final BannerSize STANDARD = new BannerSize(50);

    public final int height;

    public BannerSize(int height)
    {
        this.height = height;
    }
}
