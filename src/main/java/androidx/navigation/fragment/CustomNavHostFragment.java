package androidx.navigation.fragment;

/**
 * The app's navigation host (R.id.fragment_main). MainActivity offers back presses to the
 * fragments of hosts of this class.
 */
public class CustomNavHostFragment extends NavHostFragment {
}
