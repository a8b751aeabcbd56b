/*
 * Holds the outcome of a version check for the Atmosphere and Ground upgrade types, each with its
 * own status and message, plus a version string and a notice. Callers read a type's status or
 * message by passing an UpgradeType to the getters.
 */
package com.tortemex.news2.commons.upgrade;

/**
 * 检查版本结果
 */
public final class UpgradeResult {

    /**
     * 更新状态
     */
    public enum Status {
        /**
         * 强制更新
         */
        ForceUpgrade,
        /**
         * 提示更新
         */
        AdviseUpgrade,
        /**
         * 不需要更新
         */
        NoUpgrade,
        /**
         * 通知更新
         */
        PromptUpgrade
    }

    private Status atmosphereStatus, groundStatus;
    private String atmosphereText, groundText;
    /**
     * The constructor sets version, but notice is never set in this class and stays null unless
     * assigned from outside.
     */
    public String version, notice;

    public UpgradeResult(Status atmosphereStatus, String atmosphereText, Status groundStatus, String groundText, String version) {
        super();
        this.atmosphereStatus = atmosphereStatus;
        this.groundStatus = groundStatus;
        this.atmosphereText = atmosphereText;
        this.groundText = groundText;
        this.version = version;
    }

    /**
     * 获取状态
     */
    public final Status getStatus(UpgradeType type) {
        // A type other than Atmosphere or Ground, or a null type, gives null, since == on null
        // cannot throw; getText maps types the same way.
        return type == UpgradeType.Atmosphere ? atmosphereStatus : type == UpgradeType.Ground ? groundStatus : null;
    }

    /**
     * 获取信息
     */
    public final String getText(UpgradeType type) {
        return type == UpgradeType.Atmosphere ? atmosphereText : type == UpgradeType.Ground ? groundText : null;
    }

}
