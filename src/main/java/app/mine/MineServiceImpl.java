/*
 * Registered through @ServiceRegister as the IMineService implementation; it returns
 * MineFragment's fully qualified class name rather than an instance.
 */
package app.mine;

import cn.com.dranelix.lemonpet.business.personal.mine.MineFragment;

import com.dorrolia.annotation.ServiceRegister;
import com.dranelix.lemonpet.pet.mine.IMineService;

@ServiceRegister(serviceInterface = IMineService.class)
public class MineServiceImpl implements IMineService {

    @Override
    public String getMineFragmentName() {
        return MineFragment.class.getName();
    }
}
