package bridge

/**
 * The menu the hover and close callbacks receive is the app's one MenuBuilder class, so this name
 * is that same type (callers implementing app.bridge.MenuBuilderCallback need the exact type).
 */
typealias MenuBuilder = app.bridge.MenuBuilder
