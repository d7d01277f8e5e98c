/*
 * Supplies an IRailwayStateService whose enable and disable calls, whatever type is passed, change
 * nothing.
 */
package railway3;

import com.vivo.assistant.train.railway.function.IRailwayStateService;

// 空实现：启用与停用均不做处理。
public class RailwayStateStub implements IRailwayStateService {
    @Override
    public void disable(int type) {
    }

    @Override
    public void enable() {
    }
}
