/*
 * Packs and unpacks the one-byte control word of a frame. Bit 7 selects business (0) or control
 * (1), bits 6-5 give the control code, and bit 4 gives request (0) or response (1). For responses,
 * the low four bits hold either an ack flag or an error code. parseControlWord fills the fields
 * from a received byte, and buildControlWord reverses this from the fields set through the
 * setters.
 */
package app.protocol.session.message;

/**
 * 功能描述:
 * 控制字
 */
public class ControlWord {
    private Direction direction;

    private MessageType messageType;

    private ControlCode controlCode;

    // 其它类型报文只需要关注此标识
    private boolean ackFlag;

    private byte errorCode;  //错误类型

    public Direction getDirection() {
        return this.direction;
    }

    /**
     * Fields the byte does not address keep their earlier values: a business byte leaves
     * controlCode alone, and a request leaves ackFlag and errorCode alone, so a reused instance
     * carries them over. Example: 0x91 parses to CONTROL, HEARTBEAT, RESPONSE with ackFlag true,
     * and buildControlWord gives 0x91 back.
     */
    public void parseControlWord(byte controlWord) {
        if ((controlWord & 0x80) == 0) {  // 业务
            messageType = MessageType.BUSINESS;
        } else {   // 控制
            messageType = MessageType.CONTROL;
            // Masking before the shift keeps the result in 0..3 despite the byte's sign extension,
            // so the switch covers every value.
            byte code = (byte) ((controlWord & 0x60) >> 5);
            switch (code) {
                case 0:
                    controlCode = ControlCode.HEARTBEAT;
                    break;
                case 1:
                    controlCode = ControlCode.OPENSESSION;
                    break;
                case 2:
                    controlCode = ControlCode.CLOSESESSION;
                    break;
                case 3:
                    controlCode = ControlCode.BUSINESS_ERROR;
                    break;
            }
        }
        System.out.println(String.format("controlWord:%X", controlWord));
        if ((byte) (controlWord & 0x10) == 0) { // 请求
            direction = Direction.REQUEST;
        } else {  // 响应
            direction = Direction.RESPONSE;
        }

        if (direction == Direction.RESPONSE) {
            if (messageType == MessageType.BUSINESS) {
                // Any nonzero low nibble counts as an ack, while buildControlWord writes only
                // 0x01.
                if ((controlWord & 0x0F) == 0) {
                    ackFlag = false;
                } else {
                    ackFlag = true;
                }
            } else {
                if (controlCode == ControlCode.HEARTBEAT) {
                    if ((controlWord & 0x0F) == 0) {
                        ackFlag = false;
                    } else {
                        ackFlag = true;
                    }
                } else {
                    errorCode = (byte) (controlWord & 0x0F);
                }
            }
        }
    }

    public void setControlCode(ControlCode controlCode) {
        this.controlCode = controlCode;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    public ControlCode getControlCode() {
        return controlCode;
    }

    public boolean isAckFlag() {
        return ackFlag;
    }

    public byte getErrorCode() {
        return errorCode;
    }


    public byte buildControlWord() {
        byte controlWord = 0x00;
        // A control message needs controlCode set, since a switch on null throws
        // NullPointerException. HEARTBEAT adds no bits because its code is 0.
        if (messageType == MessageType.CONTROL) {
            controlWord = (byte) 0x80;
            switch (controlCode) {
                case OPENSESSION:
                    controlWord = (byte) (controlWord | 0x20);
                    break;
                case CLOSESESSION:
                    controlWord = (byte) (controlWord | 0x40);
                    break;
                case BUSINESS_ERROR:
                    controlWord = (byte) (controlWord | 0x60);
                    break;

            }
        }

        if (direction == Direction.RESPONSE) {
            controlWord = (byte) (controlWord | 0x10);
            if ((controlCode == ControlCode.HEARTBEAT) || (messageType == MessageType.BUSINESS)) {
                if (ackFlag) {
                    controlWord = (byte) (controlWord | 0x01);
                }
            } else {
                controlWord = (byte) (controlWord | (errorCode & 0x0F));
            }
        }

        return controlWord;

    }
}
