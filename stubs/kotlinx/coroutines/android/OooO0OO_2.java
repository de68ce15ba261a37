// Stand-in for kotlinx.coroutines' Android HandlerContext (kotlinx.coroutines.android): only the type this app names.
package kotlinx.coroutines.android;

import kotlinx.coroutines.o000_2;

public class OooO0OO_2 extends o000_2 {
}
