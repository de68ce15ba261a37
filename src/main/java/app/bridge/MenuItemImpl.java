package app.bridge;

/**
 * One item of a menu, handed to MenuItemClickListener and held by a MenuItemView.
 */
public class MenuItemImpl {
}
