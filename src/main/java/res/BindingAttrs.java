package res;

/**
 * The BR class of the app's layouts: one id per layout variable, in name order, with 0 for "all".
 */
public class BindingAttrs {
    public static final int _all = 0;
    public static final int clickListener = 1;
    public static final int item = 2;
    public static final int viewModel = 3;
}
