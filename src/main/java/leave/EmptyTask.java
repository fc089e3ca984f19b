/*
 * A BasePresenter with no context or listener, creatable only within its package or by subclasses.
 */
package leave;

import app.network.BasePresenter;

public class EmptyTask extends BasePresenter {
    public static Integer taskId = EmptyTask.class.getName().hashCode();

    protected EmptyTask() {
        super(null, null);
    }

}
