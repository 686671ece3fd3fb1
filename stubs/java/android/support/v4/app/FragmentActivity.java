// Stand-in for the support library's FragmentActivity, named by Glide 3's Glide.with overloads.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
