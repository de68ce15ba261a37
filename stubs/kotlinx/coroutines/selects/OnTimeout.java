// Stand-in for kotlinx.coroutines' onTimeout select clause (kotlinx.coroutines.selects): only the type this app names.
package kotlinx.coroutines.selects;

public class OnTimeout {
}
