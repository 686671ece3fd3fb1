// Stand-in for the support library's Fragment, named by Glide 3's Glide.with overloads.
package android.support.v4.app;

public class Fragment {
}
