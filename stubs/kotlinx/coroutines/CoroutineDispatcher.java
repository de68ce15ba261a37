// Stand-in for kotlinx.coroutines' CoroutineDispatcher (kotlinx.coroutines): only the type this app names.
package kotlinx.coroutines;

public abstract class CoroutineDispatcher {
}
