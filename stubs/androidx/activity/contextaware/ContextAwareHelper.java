// Stand-in for AndroidX Activity's context-aware helper (androidx.activity.contextaware): only the members this app calls.
package androidx.activity.contextaware;

public class ContextAwareHelper {
}
