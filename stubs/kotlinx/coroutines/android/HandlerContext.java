// Stand-in for kotlinx.coroutines' Android HandlerContext (kotlinx.coroutines.android): only the type this app names.
package kotlinx.coroutines.android;

import kotlinx.coroutines.CoroutineDispatcher;

public class HandlerContext extends CoroutineDispatcher {
}
