// Stand-in for kotlinx.coroutines' CoroutineDispatcher (kotlinx.coroutines): only the members this app calls.
package kotlinx.coroutines;

import dispatch.TaskDispatcher;

/** Decides which thread runs a block. */
public abstract class o000_2 implements TaskDispatcher {
}
