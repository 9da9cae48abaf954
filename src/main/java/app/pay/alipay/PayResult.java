package app.pay.alipay;

public interface PayResult {

    /**
     * Raw result text from the platform; it may be null.
     */
    String getResult();

    /**
     * Stored separately from getResultCode, so the two can disagree.
     */
    boolean isSuccess();

    int getResultCode();            // 支付平台结果码   1 成功, 2 失败, 3 取消

    String getPayType();
}
