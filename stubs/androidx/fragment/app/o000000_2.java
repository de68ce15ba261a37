// Stand-in for an obfuscated androidx.fragment class: this app only prints it.
package androidx.fragment.app;

public class o000000_2 {
}
