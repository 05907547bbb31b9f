package unnamed;

/**
 * 触发类型枚举
 */
public enum  TriggerType {
    APP_START, // APP 启动
    ONCE_A_DAY, // 每天一次
    SET_TIME_INTERVAL // 设定时间间隔
}
