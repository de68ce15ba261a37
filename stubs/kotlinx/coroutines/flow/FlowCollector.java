// Stand-in for kotlinx.coroutines' FlowCollector (kotlinx.coroutines.flow): only the members this app calls.
package kotlinx.coroutines.flow;

public interface FlowCollector<T> {
}
