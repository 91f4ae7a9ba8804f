// Placeholder for the old support library's android.support.v4.app.FragmentTransaction, named by Glide 3.7.0's signatures.
package android.support.v4.app;

public abstract class FragmentTransaction {
}
