/*
 * Stand-in for SheetMenu (ru.whalemare.sheetmenu), which no registry here serves: a dialog with
 * a title that lists a menu resource's items and hands the tapped item to the click listener.
 */
package ru.whalemare.sheetmenu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import java.util.function.Consumer;

public class SheetMenu {

    private int menu;
    private CharSequence title;
    private boolean autoCancel = true;
    private MenuItem.OnMenuItemClickListener click;

    public SheetMenu apply(Consumer<SheetMenu> block) {
        block.accept(this);
        return this;
    }

    public void setMenu(int menu) {
        this.menu = menu;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Whether a tap outside the list or Back closes it.
     */
    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /**
     * The list shows the items' titles only.
     */
    public void setShowIcons(boolean showIcons) {
    }

    public void setClick(MenuItem.OnMenuItemClickListener click) {
        this.click = click;
    }

    public void show(Context context) {
        Menu items = new PopupMenu(context, new View(context)).getMenu();
        new MenuInflater(context).inflate(menu, items);
        CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = items.getItem(i).getTitle();

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(autoCancel)
                .setItems(titles, (dialog, which) -> {
                    if (click != null) click.onMenuItemClick(items.getItem(which));
                })
                .show();
    }
}
