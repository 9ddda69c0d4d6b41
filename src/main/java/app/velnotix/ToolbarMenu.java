/*
 * Adapts a toolbar to the Android Menu interface so code that builds menus can place items on it.
 * Only add with a CharSequence title yields an item, a ToolbarMenuItem bound to the same toolbar.
 * Every other method logs a message and, where it returns a value, gives null, zero, false or, for
 * hasVisibleItems, true. The menu keeps no list of its items, so lookups and size do not reflect
 * what was added.
 */
package app.velnotix;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.symevex.android42.types.J42Toolbar;

import app.log.Logger2;

public final class ToolbarMenu implements Menu
{
  /**
   * Shared with every item this menu creates; those items add their action views to it.
   */
  public final J42Toolbar toolbar;

  public ToolbarMenu(final J42Toolbar toolbar)
  {
    this.toolbar = toolbar;
  }

  /**
   * Takes a title resource id, but no item is made and null comes back, so a caller must not chain
   * setters on the result.
   */
  @Override
  public final MenuItem add(final int groupId,
                            int itemId,
                            final int order,
                            final int titleRes)
  {
    Logger2.info("QAZZ missing info");
    return null;
  }

  /**
   * Makes a fresh item holding only the toolbar and itemId; groupId, order and title are dropped.
   * The item is not stored, so findItem, getItem and size never see it, and two calls with the
   * same itemId yield two separate items.
   */
  @Override
  public final MenuItem add(final int groupId,
                            final int itemId,
                            final int order,
                            final CharSequence title)
  {
    return new ToolbarMenuItem(toolbar, itemId);
  }

  @Override
  public final MenuItem add(final int title)
  {
    Logger2.info("QAZZ missing info");
    return null;
  }

  @Override
  public final MenuItem add(final CharSequence title)
  {
    Logger2.info("QAZZ missing info");
    return null;
  }

  /**
   * Returns 0, meaning no items were added, and leaves outSpecificItems untouched.
   */
  @Override
  public final int addIntentOptions(final int groupId,
                                    final int itemId,
                                    final int order,
                                    final ComponentName caller,
                                    final Intent[] specifics,
                                    final Intent intent,
                                    final int flags,
                                    final MenuItem[] outSpecificItems)
  {
    Logger2.info("QAZZ missing info");
    return 0;
  }

  /**
   * All four addSubMenu overloads log and return null, so no sub-menu can be built here.
   */
  @Override
  public final SubMenu addSubMenu(final int groupId)
  {
    Logger2.info("QAZZ missing info");
    return null;
  }

  @Override
  public final SubMenu addSubMenu(final int groupId,
                                  final int itemId,
                                  final int order,
                                  final int title)
  {
    Logger2.info("QAZZ missing info");
    return null;
  }

  @Override
  public final SubMenu addSubMenu(final int groupId,
                                  final int itemId,
                                  final int order,
                                  final CharSequence title)
  {
    Logger2.info("QAZZ missing info");
    return null;
  }

  @Override
  public final SubMenu addSubMenu(final CharSequence title)
  {
    Logger2.info("QAZZ missing info");
    return null;
  }

  /**
   * Logs only; items already added keep their views on the toolbar.
   */
  @Override
  public final void clear()
  {
    Logger2.info("QAZZ missing info");
  }

  @Override
  public final void close()
  {
    Logger2.info("QAZZ missing info");
  }

  @Override
  public final MenuItem findItem(final int id)
  {
    Logger2.info("QAZZ missing info");
    return null;
  }

  @Override
  public final MenuItem getItem(final int index)
  {
    Logger2.info("QAZZ missing info");
    return null;
  }

  /**
   * Answers true after logging, whatever was or was not added.
   */
  @Override
  public final boolean hasVisibleItems()
  {
      Logger2.info("QAZZ missing info");
    return true;
  }

  /**
   * Shortcut and identifier handling all report false, so this menu never consumes a key event or
   * action.
   */
  @Override
  public final boolean isShortcutKey(final int keyCode, final KeyEvent event)
  {
    Logger2.info("QAZZ missing info");
    return false;
  }

  @Override
  public final boolean performIdentifierAction(final int id,
                                               final int flags)
  {
    Logger2.info("QAZZ missing info");
    return false;
  }

  @Override
  public final boolean performShortcut(final int keyCode,
                                       final KeyEvent event,
                                       final int flags)
  {
    Logger2.info("QAZZ missing info");
    return false;
  }

  /**
   * Removal and group settings only log; views stay on the toolbar as they were.
   */
  @Override
  public final void removeGroup(final int groupId)
  {
    Logger2.info("QAZZ missing info");
  }

  @Override
  public final void removeItem(final int id)
  {
    Logger2.info("QAZZ missing info");
  }

  @Override
  public final void setGroupCheckable(final int group,
                                      final boolean checkable,
                                      final boolean exclusive)
  {
    Logger2.info("QAZZ missing info");
  }

  @Override
  public final void setGroupEnabled(final int group, final boolean enabled)
  {
    Logger2.info("QAZZ missing info");
  }

  @Override
  public final void setGroupVisible(final int group, final boolean visible)
  {
    Logger2.info("QAZZ missing info");
  }

  @Override
  public final void setQwertyMode(final boolean isQwerty)
  {
    Logger2.info("QAZZ missing info");
  }

  /**
   * Returns 0 whatever was added, since the menu tracks no items.
   */
  @Override
  public final int size()
  {
    Logger2.info("QAZZ missing info");
    return 0;
  }
}
