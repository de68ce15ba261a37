// Stand-in for ProfileInstaller's startup initializer (androidx.profileinstaller): only the members this app calls.
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
