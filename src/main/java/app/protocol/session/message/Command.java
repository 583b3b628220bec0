/*
 * Plain holder for a command's name, sequence number and retry count. The retry count starts at -1
 * until setRetries assigns one.
 */
package app.protocol.session.message;

/**
 * 功能描述: 命令
 */
public class Command {
    private String name;    //名称
    private int retries = -1;   //重发次数
    private int sequence;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public String getName() {
        return name;
    }
}
