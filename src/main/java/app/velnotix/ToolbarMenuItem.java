/*
 * Represents one menu entry on a toolbar through an optional action view that it sizes and adds to
 * that toolbar. The item keeps its id, icon and view, while the enabled state is read from and
 * written to the view itself. Most other MenuItem methods log a message and return a default or
 * the item itself, so setter chains still work. setActionView must receive a non-null view before
 * isEnabled or setEnabled is called.
 */
package app.velnotix;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;

import com.symevex.android42.types.J42Toolbar;

import app.core.AppException;
import app.log.Logger2;
import app.ui.DeviceInfo;

public final class ToolbarMenuItem implements MenuItem
{
  /**
   * Receives the action view; set once in the constructor.
   */
  public final J42Toolbar toolbar;
  /**
   * Id passed to ToolbarMenu.add; returned by getItemId and not changed by this class.
   */
  public int itemId;
  /**
   * Null until setActionView runs; isEnabled and setEnabled dereference it.
   */
  public View actionView;
  /**
   * Held only for getIcon; nothing draws it onto actionView.
   */
  public Drawable icon;

  public ToolbarMenuItem(final J42Toolbar toolbar, final int itemId)
  {
    this.toolbar = toolbar;
    this.itemId = itemId;
  }

  @Override
  public final boolean collapseActionView()
  {
      Logger2.info(" qaz missing info");
    return false;
  }

  @Override
  public final boolean expandActionView()
  {
      Logger2.info(" qaz missing info");
    return false;
  }

  @Override
  public final android.view.ActionProvider getActionProvider()
  {
      Logger2.info(" qaz missing info");
    return null;
  }

  @Override
  public final View getActionView()
  {
    return actionView;
  }

  @Override
  public final char getAlphabeticShortcut()
  {
      Logger2.info(" qaz missing info");
    return 0;
  }

  @Override
  public final int getGroupId()
  {
      Logger2.info(" qaz missing info");
    return 0;
  }

  @Override
  public final Drawable getIcon()
  {
    return icon;
  }

  @Override
  public final Intent getIntent()
  {
      Logger2.info(" qaz missing info");
    return null;
  }

  @Override
  public final int getItemId()
  {
    return itemId;
  }

  @Override
  public final ContextMenu.ContextMenuInfo getMenuInfo()
  {
      Logger2.info(" qaz missing info");
    return null;
  }

  @Override
  public final char getNumericShortcut()
  {
      Logger2.info(" qaz missing info");
    return 0;
  }

  @Override
  public final int getOrder()
  {
      Logger2.info(" qaz missing info");
    return 0;
  }

  @Override
  public final SubMenu getSubMenu()
  {
      Logger2.info(" qaz missing info");
    return null;
  }

  /**
   * Besides logging, prints the stack trace of a new AppException so the code that asked for a
   * title shows up in the log; the result is null.
   */
  @Override
  public final CharSequence getTitle()
  {
      Logger2.info(" qaz missing info");
      new AppException("J42??").printStackTrace();
    return null;
  }

  @Override
  public final CharSequence getTitleCondensed()
  {
      Logger2.info(" qaz missing info");
    return null;
  }

  @Override
  public final boolean hasSubMenu()
  {
      Logger2.info(" qaz missing info");
    return false;
  }

  @Override
  public final boolean isActionViewExpanded()
  {
      Logger2.info(" qaz missing info");
    return false;
  }

  @Override
  public final boolean isCheckable()
  {
     Logger2.info(" qaz missing info");
     return false;
  }

  @Override
  public final boolean isChecked()
  {
      Logger2.info(" qaz missing info");
    return false;
  }

  /**
   * Mirrors the action view's enabled flag; throws NullPointerException if no non-null view was
   * set.
   */
  @Override
  public final boolean isEnabled()
  {
    return actionView.isEnabled();
  }

  @Override
  public final boolean isVisible()
  {
      Logger2.info(" qaz missing info");
    return false;
  }

  @Override
  public final android.view.MenuItem setActionProvider(
    final android.view.ActionProvider actionProvider)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  @Override
  public final android.view.MenuItem setActionView(final int resId)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  /**
   * Attaches the given view to the toolbar as this item's button, then returns the item for
   * chaining.
   */
  @Override
  public final android.view.MenuItem setActionView(final View actionView)
  {

      // The view becomes a square whose side is what DeviceInfo.dpToPxSystem returns for 48; if
      // that is 144, the view is 144 by 144.
      int size = DeviceInfo.dpToPxSystem(48);

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
      // Weight 1 lets the view share spare width equally with other weight-1 children when the
      // toolbar lays children out as a LinearLayout.
      params.weight = 1f;

      // A null view is not added, yet it still replaces the stored view below.
      if (actionView != null)
      {
        actionView.setLayoutParams(params);
        // Each non-null call appends another child; a view set earlier stays on the toolbar and is
        // only dropped from the field.
        toolbar.addView(actionView);
      }
      this.actionView = actionView;

      return this;
  }

  @Override
  public final android.view.MenuItem setAlphabeticShortcut(
    final char alphaChar)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  @Override
  public final android.view.MenuItem setCheckable(final boolean checkable)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  @Override
  public final android.view.MenuItem setChecked(final boolean checked)
  {
     Logger2.info(" qaz missing info");
     return this;
  }

  /**
   * Writes straight to the action view so the change shows at once; needs a prior non-null
   * setActionView.
   */
  @Override
  public final android.view.MenuItem setEnabled(final boolean enabled)
  {
      actionView.setEnabled(enabled);
    return this;
  }

  @Override
  public final android.view.MenuItem setIcon(final int iconRes)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  /**
   * Only stores the drawable; the action view keeps whatever image it already shows.
   */
  @Override
  public final android.view.MenuItem setIcon(final Drawable icon)
  {
    this.icon = icon;
    return this;
  }

  @Override
  public final android.view.MenuItem setIntent(final Intent intent)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  @Override
  public final android.view.MenuItem setNumericShortcut(
    final char numecChar)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  @Override
  public final android.view.MenuItem setOnActionExpandListener(
    final OnActionExpandListener listener)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  /**
   * The listener is not stored, so this item never calls it.
   */
  @Override public final android.view.MenuItem setOnMenuItemClickListener(
    final OnMenuItemClickListener menuItemClickListener)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  @Override
  public final android.view.MenuItem setShortcut(final char numChar,
                                                 final char alphaChar)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  /**
   * Has an empty body, so show-as-action flags passed here have no effect.
   */
  @Override
  public final void setShowAsAction(final int actionEnum)
  {
  }

  @Override
  public final android.view.MenuItem setShowAsActionFlags(
    final int actionEnum)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  @Override
  public final android.view.MenuItem setTitle(final int title)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  @Override
  public final android.view.MenuItem setTitle(final CharSequence title)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  @Override
  public final android.view.MenuItem setTitleCondensed(final CharSequence title)
  {
      Logger2.info(" qaz missing info");
      return this;
  }

  @Override
  public final android.view.MenuItem setVisible(final boolean visible)
  {
      Logger2.info(" qaz missing info");
      return this;
  }
}
