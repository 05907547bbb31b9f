/*
 * Maps a numeric reward type from the server to a Chinese display label through a single switch
 * with no state.
 */
package unnamed;

public class RewardTypeNames {

    public static String getRewardName(int type) {
        // Several codes share one label, for example 100 and 222, 13 and 613, 70 and 101, 18 and
        // 19, and 43 and 45.
        switch (type) {
            case 100:
            case 222:
                return "新用户奖励";
            case 30:
                return "跳一跳奖励";
            case 31:
                return "红包雨奖励";
            case 36:
                return "视频奖励";
            case 13:
            case 613:
                return "步数兑换";
            case 38:
                return "喝水打卡";
            case 39:
                return "喝水补卡";
            case 70:
            case 101:
                return "抽中金币";
            case 602:
                return "答题奖励";
            case 603:
                return "应用试玩奖励";
            case 1:
                return "首页随机奖励";
            case 2:
                return "签到奖励";
            case 3:
                return "填写邀请码奖励";
            case 4:
                return "邀请好友奖励";
            case 5:
                return "提现奖励";
            case 6:
                return "大转盘宝箱";
            case 7:
                return "看视频奖励";
            case 8:
                return "金币翻倍";
            case 9:
                return "大转盘中奖";
            case 10:
                return "开宝箱奖励";
            case 11:
                return "步数兑换幸运奖励";
            case 12:
                return "时段奖励";
            case 14:
                return "游戏奖励";
            case 15:
                return "宝箱看视频奖励";
            case 16:
                return "邀请翻倍奖励";
            case 17:
                return "金币翻倍奖励";
            case 18:
            case 19:
                return "看视频翻倍奖励";
            case 43:
            case 45:
                return "猜成语";
            case 44:
                return "猜成语翻倍";
            case 60:
                return "运动奖励";
            case 61:
                return "运动奖励翻倍";
            case 62:
                return "刮刮卡";
            case 71:
                return "抽奖";
            case 72:
                return "天降红包";
            // Any code not listed, including 0 and negative values, gets the generic task-reward
            // label, so unknown codes still display text.
            default:
                return "任务奖励";
        }

    }
}
