/*
 * Immutable set of references for the favorites row: the root LinearLayout plus ten nested
 * FavoriteItemBinding objects. Nothing is inflated or looked up here; whoever builds the binding
 * supplies every reference, and the fields never change afterwards.
 */
package binding;

import android.widget.LinearLayout;

import menu.FavoriteItemBinding;

/**
 * View binding of the main screen's favorite numbers row (appDisplay3) and its ten numbers.
 */
public final class FavoritesBinding {

    public final LinearLayout root;

    public final FavoriteItemBinding favorite00;

    public final FavoriteItemBinding favorite01;

    public final FavoriteItemBinding favorite02;

    public final FavoriteItemBinding favorite03;

    public final FavoriteItemBinding favorite04;

    public final FavoriteItemBinding favorite05;

    public final FavoriteItemBinding favorite06;

    public final FavoriteItemBinding favorite07;

    public final FavoriteItemBinding favorite08;

    public final FavoriteItemBinding favorite09;

    /**
     * Arguments map one to one onto favorite00 through favorite09 in order. No argument is
     * checked, so a null passed in stays null in its field and only fails when the field is used.
     */
    public FavoritesBinding(LinearLayout root, FavoriteItemBinding favorite00, FavoriteItemBinding favorite01,
            FavoriteItemBinding favorite02, FavoriteItemBinding favorite03, FavoriteItemBinding favorite04,
            FavoriteItemBinding favorite05, FavoriteItemBinding favorite06, FavoriteItemBinding favorite07,
            FavoriteItemBinding favorite08, FavoriteItemBinding favorite09) {
        this.root = root;
        this.favorite00 = favorite00;
        this.favorite01 = favorite01;
        this.favorite02 = favorite02;
        this.favorite03 = favorite03;
        this.favorite04 = favorite04;
        this.favorite05 = favorite05;
        this.favorite06 = favorite06;
        this.favorite07 = favorite07;
        this.favorite08 = favorite08;
        this.favorite09 = favorite09;
    }
}
