package com.symevex.android42.types;

import android.widget.GridLayout;

import app.core.AppException;

import app.log.Logger2;

import errors.ErrorMessages;

/**
 * GridLayout whose column count comes from its width: as many columns as the widest visible child
 * allows, and at least one.
 */
public class J42GridLayout extends android.widget.GridLayout
{
    public static final class GridLayoutManager
    {
    }
    //
    public final GridLayoutManager manager;
    
    public J42GridLayout(
            final android.content.Context context,
            final android.util.AttributeSet attr)
    {
        // Starts with one column. The public setter below does nothing, so only the super calls
        // change the count.
        super(context, attr);
        //
        super.setColumnCount(1);
        //
        manager = new GridLayoutManager();
    }
    
    /**
     * Return the grid manager
     * @return the {@code GridLayoutManager manager}
     */
    public GridLayoutManager getManager()
    {
        return manager;
    }
    
    /**
     * Column counts from XML or from callers are dropped so that onMeasure stays the only source
     * of the count.
     */
    @Override
    public void setColumnCount(
            final int columnCount)
    {
        // ignored; the column count is computed in onMeasure
    }
    
    @Override
    public final void onMeasure(
            final int widthSpec, 
            final int heightSpec)
    {
        // measure the children first
        super.onMeasure(
                widthSpec, 
                heightSpec);
        
        // calculate the number of columns we need
        int columns = -1;
        
        try
        {
            final int availableWidth = 
                    android.view.View.MeasureSpec.getSize(
                            widthSpec);
            
            // start maxWidth at 1 to avoid 
            // potential divide by 0 error
            int maxWidth = 1;
            
            for (int index = 0;
                 index != this.getChildCount();
                 index++)
            {
                // Index-based loop; children must not be added or removed while measuring.
                final android.view.View childView = 
                        this.getChildAt(index);
                
                // skip all of the views that are gone
                if (childView.getVisibility() == android.view.View.GONE)
                {
                    continue;
                }
                
                // in case requested with margins specified, 
                // make new LayoutParams from them
                int currentMargin = 0;
                
                final android.view.ViewGroup.LayoutParams params = 
                        childView.getLayoutParams();
                
                // Margins count toward the child's width. A child without GridLayout params gets
                // them with the same size and margins; GridLayout params are kept as they are.
                if (params instanceof android.view.ViewGroup.MarginLayoutParams)
                {
                    final android.view.ViewGroup.MarginLayoutParams marginParams = 
                            (android.view.ViewGroup.MarginLayoutParams)  params;
                    
                    currentMargin = 
                    		marginParams.leftMargin+marginParams.rightMargin;
                    
                    // replace with GridLayout params keeping size and margins
                    if (!(params instanceof GridLayout.LayoutParams))
                    {
                        final GridLayout.LayoutParams layoutParams = 
                        		new GridLayout.LayoutParams();
                        layoutParams.width = marginParams.width;
                        layoutParams.height = marginParams.height;
                        layoutParams.leftMargin = marginParams.leftMargin;
                        layoutParams.rightMargin = marginParams.rightMargin;
                        layoutParams.topMargin = marginParams.topMargin;
                        layoutParams.bottomMargin = marginParams.bottomMargin;
                        childView.setLayoutParams(layoutParams);
                    }
                }
                
                // widest child including its margins
                maxWidth = 
                		Math.max(
                				maxWidth, 
                				childView.getMeasuredWidth() + currentMargin);
            }
            
            // Example: 1000 px available, 20 px padding on each side, widest child 300 px gives
            // (1000 - 40) / 300 = 3 columns. Integer division rounds down, and a width narrower
            // than one child still yields 1.
            final int paddedWidth = 
                    availableWidth -
                    this.getPaddingRight() - 
                    this.getPaddingLeft();
            
            columns = Math.max(
                    1, 
                    paddedWidth / maxWidth);
            
            // Set only on a change, as each set requests another layout.
            if (columns != this.getColumnCount())
            {
                super.setColumnCount(100);
                super.setColumnCount(columns);
            }
        }
        catch(final Exception exception)
        {
            // Errors are logged, not rethrown, so the grid keeps whatever column count was last
            // set. The message shows -1 if the failure happened before columns was computed.
            Logger2.error(
                    new AppException(
                            ErrorMessages.concat(
                                    "J42GL0041E: Column count:", 
                                    columns), exception));
        }
    }
}
