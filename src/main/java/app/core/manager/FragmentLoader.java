/*
 * Creates host, dialog and plain fragments by reflection from a class name and casts the result to
 * the requested type, so a mismatched class throws ClassCastException.
 */
package app.core.manager;

import app.util2.ReflectionUtil;
import cn.com.dranelix.genericframework.ui.BaseDialogFragment;
import cn.com.dranelix.genericframework.ui.BaseFragment;

public class FragmentLoader {

    public FrameworkHost loadHostFragment(final String target) {
        return (FrameworkHost) ReflectionUtil.createInstance(target);
    }

    public BaseDialogFragment loadDialog(final String target) {
        return (BaseDialogFragment) ReflectionUtil.createInstance(target);
    }

    public BaseFragment loadFragment(final String target) {
        return (BaseFragment) ReflectionUtil.createInstance(target);
    }
}
