/*
 * Stand-in for the support library's RecyclerView (com.android.support:recyclerview-v7, not served here).
 * The FAB library links against it; the JVM's verifier loads it with the FAB. The app itself uses
 * androidx RecyclerView, so only the members the FAB library calls are here.
 */
package android.support.v7.widget;

public class RecyclerView {

    public void setOnScrollListener(OnScrollListener listener) {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
