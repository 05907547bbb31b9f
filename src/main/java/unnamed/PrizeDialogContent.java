/*
 * Mutable text holder whose defaults serve until a caller overwrites them.
 */
package unnamed;

/**
 * Texts of the wheel's "no prize" dialog.
 */
public class PrizeDialogContent {
    public String title = "很遗憾，未抽中大奖";
    public String message = "送你一份幸运金币";
    public String confirmText = "领取金币";
}
