/*
 * Creates styled views for the screens: text views, toolbars, label-value rows, dividers and a
 * RecyclerView layout fed by a delegate. One shared factory holds the typeface, text size, row
 * height, margin and button drawables, set in the constructor from pixel conversions and a system
 * button drawable. createTextView, createToolbar and HeaderLayout read typeface, textSize,
 * rowHeight and margin, so changing those fields changes views built afterwards. getInstance
 * returns the stored factory if there is one, otherwise it builds one.
 */
package app.anim;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DeviceInfo;

import java.util.Stack;

public final class LayoutFactory {
    public static LayoutFactory instance;

    @SuppressWarnings("UnusedDeclaration")
    public final class ObjectStack<T> extends Stack<T> {
        ObjectStack() {
        }
    }

    /**
     * Supplies the recycler's data: createView builds each row view, getCount gives the number of
     * rows, and bindView fills the row view at a position.
     */
    public interface AdapterDelegate {
        ViewGroup createView();

        int getCount();

        void bindView(ViewGroup view, int i);
    }

    /**
     * Margin is 0 px, row height is 48 dp in pixels and text size is 16 sp; all four state
     * drawables share the platform's small default button drawable.
     */
    public LayoutFactory(Context context) {
        DeviceInfo.dpToPxSystem(48);
        this.margin = DeviceInfo.dpToPxSystem(0);
        this.typeface = Typeface.DEFAULT;
        this.rowHeight = DeviceInfo.dpToPxSystem(48);
        this.textSize = 16;
        this.normalDrawable = null;
        this.pressedDrawable = null;
        this.focusedDrawable = null;
        this.disabledDrawable = null;
        new ObjectStack();
        instance = this;
        presenter = LocalizedResources.getInstance();
        Drawable drawable = context.getResources().getDrawable(android.R.drawable.btn_default_small);
        this.pressedDrawable = drawable;
        this.normalDrawable = drawable;
        this.focusedDrawable = drawable;
        this.disabledDrawable = drawable;
    }

    public static LayoutFactory getInstance(Context context) {
        return instance != null ? instance : new LayoutFactory(context);
    }

    /**
     * Margin in pixels that HeaderLayout applies to its left, top and right edges.
     */
    public int margin;
    public Typeface typeface;
    public Drawable normalDrawable;
    public Drawable pressedDrawable;
    public Drawable focusedDrawable;
    public Drawable disabledDrawable;
    /**
     * Row height in pixels, used as HeaderLayout's height.
     */
    public int rowHeight;
    /**
     * Text size in sp for applyTextStyle; 0 leaves each view's own size.
     */
    public int textSize;
    public final LocalizedResources presenter;

    /**
     * Inflates layout layoutId without a parent and gives the RecyclerView with id recyclerId an
     * adapter that forwards count, binding and view creation to delegate.
     */
    public final ViewGroup createRecyclerLayout(Context context, int layoutId, int recyclerId, AdapterDelegate delegate) {
        // The layout's root must be a ViewGroup that contains a RecyclerView with recyclerId, or
        // the casts or the setAdapter call fail.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, (ViewGroup) null);
        ((RecyclerView) viewGroup.findViewById(recyclerId)).setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override // androidx.recyclerview.widget.RecyclerView.Adapter
            public final int getItemCount() {
                return delegate.getCount();
            }

            @Override // androidx.recyclerview.widget.RecyclerView.Adapter
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Row views come from createView wrapped in ContainerViewHolder, so itemView is
                // the ViewGroup the delegate built.
                delegate.bindView((ViewGroup) holder.itemView, position);
            }

            @Override // androidx.recyclerview.widget.RecyclerView.Adapter
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ContainerViewHolder(delegate.createView());
            }
        });
        return viewGroup;
    }

    public final View createDivider(Context context, int color) {
        View view = new View(context);
        // A full-width divider, 1 px high, filled with the given color.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * Lays out label, a " : " separator and value in one horizontal row. Label and value each have
     * weight 1 and split the spare width, while the separator keeps its text width. A null label
     * or value is left out, but the separator is always added.
     */
    public final View createRow(Context context, String label, String value) {
        LinearLayout frame = new LinearLayout(context);
        frame.setOrientation(LinearLayout.HORIZONTAL);
        frame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (label != null) {
            new ValueTextView(context, label, frame);
        }
        new SeparatorTextView(context, frame);
        if (value != null) {
            new ValueTextView(context, value, frame);
        }
        return frame;
    }

    public final Toolbar createToolbar(Context context, String title) {
        ToolbarView toolbar = new ToolbarView(context);
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null title gives an empty toolbar.
        if (title != null) {
            TextView textView = new TextView(context);
            textView.setText(title);
            textView.setTypeface(typeface, Typeface.NORMAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
            toolbar.addView(textView);
        }
        return toolbar;
    }

    // Text is rendered as HTML, with line breaks turned into <br>
    public final TextView createTextView(Context context, String text, int gravity) {
        PaddedTextView textView = new PaddedTextView(this, context, gravity);
        if (text != null) {
            // On API 24 and later flag 0, the legacy mode, is passed; "a\nb" becomes "a<br>b" and
            // shows as two lines.
            textView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(text.replace("\n", "<br>"), 0) : Html.fromHtml(text.replace("\n", "<br>")));
        }
        // Styling runs after the text is set, so the factory's typeface and text size replace the
        // view's defaults.
        applyTextStyle(textView);
        return textView;
    }

    public final View applyTextStyle(View view) {
        // Any view that is not a TextView fails this cast.
        TextView textView = (TextView) view;
        textView.setTypeface(typeface, Typeface.NORMAL);
        int i = textSize;
        if (i != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i);
        }
        if (view instanceof Button) {
            ((Button) view).setAllCaps(false);
        }
        return view;
    }
}
