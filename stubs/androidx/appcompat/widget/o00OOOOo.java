// Stand-in for an appcompat widget helper (androidx.appcompat.widget): only the members this app calls.
package androidx.appcompat.widget;

/** Passed as the payload of a click; the app only checks it is present. */
public class o00OOOOo {
}
