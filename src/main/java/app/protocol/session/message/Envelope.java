/*
 * Holds the parts of a message payload as plain fields with accessors: initial vector, main data,
 * result byte, extension, MAC, type byte, nonce and trailer. Arrays are stored and returned by
 * reference, with no copying or length checks. Callers that share an array therefore see each
 * other's changes.
 */
package app.protocol.session.message;

/**
 * 功能描述: 负载
 */
public class Envelope {
    private byte[] iv;  // 初始向量
    private byte[] data; // 主数据
    private byte result;   // 结果
    private byte[] extra; // 扩展
    private byte[] mac;// 校验码
    private byte type;// 消息类型
    private byte[] nonce;// 扭曲因子
    private byte[] trailer;// 尾数据

    public void setType(byte type) {
        this.type = type;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    public byte[] getMac() {
        return mac;
    }

    public byte getResult() {
        return result;
    }

    public void setTrailer(byte[] trailer) {
        this.trailer = trailer;
    }

    public byte[] getExtra() {
        return extra;
    }

    public byte[] getNonce() {
        return nonce;
    }

    public byte[] getTrailer() {
        return trailer;
    }
}
