package androidx.recyclerview.view;

/**
 * A callback that can receive updates on the dataset changes.
 */
public interface ListUpdateCallback {
    /**
     * 数据插入
     *
     * @param position 插入的开始位置
     * @param count    插入的item个数
     */
    void onInserted(int position, int count);

    /**
     * 数据删除
     *
     * @param position 删除的开始位置
     * @param count    删除的item个数
     */
    void onRemoved(int position, int count);

    /**
     * 数据移动位置的回调
     *
     * @param fromPosition 移动前的开始位置
     * @param toPosition   移动后的开始位置
     */
    void onMoved(int fromPosition, int toPosition);

    /**
     * 数据刷新
     *
     * @param position 改变item的开始位置
     * @param count    从开始位置起需要刷新的item个数
     * @param payload  修改的item的数据信息
     */
    void onChanged(int position, int count, Object payload);
}
