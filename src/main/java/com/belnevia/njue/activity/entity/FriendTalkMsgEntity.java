package com.belnevia.njue.activity.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.ManyToOne;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 单条聊天消息 交谈消息存储实体类
 *
 */
@Table(name = "t_message")
public class  FriendTalkMsgEntity implements Serializable {
    /**
     * afinal would otherwise treat this static constant as a column of t_message; Transient keeps
     * it out of the schema.
     */
    @Transient
    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Not marked Transient, so this UI loading flag is saved as a column too, along with every
     * other plain field below.
     */
    private boolean loadingImg=false;

    public boolean isLoadingImg() {
        return loadingImg;
    }

    public void setLoadingImg(boolean loadingImg) {
        this.loadingImg = loadingImg;
    }
    /**
     * RecordFile 表的主键
     */
    private String idFile;

    public String getIdFile() {
        return idFile;
    }

    public void setIdFile(String idFile) {
        this.idFile = idFile;
    }

    private String audioTime;

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    /**
     * The String fields that start as "" read back as "" rather than null on a new message.
     * talkName, talkIcon, sex, messageId, friendCode and the extension strings have no default and
     * start null.
     */
    private String type = "";// 消息类型

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String message = "";// 文字项

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String longitude = "";// 地址类项(经度)

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String latitude = "";// 地址类项（纬度）

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    private String timestamp = "";// 时间戳

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    private String time = "";// 时间

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String numVersion = "";// 客户端版本号

    public String getNumVersion() {
        return numVersion;
    }

    public void setNumVersion(String numVersion) {
        this.numVersion = numVersion;
    }

    private String operator = "";// 手机网络运营商

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    private String platform = "";// 手机制式

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    private String os = "";// 操作系统

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    private String talkCode = "";// 主表code
    // (每次交谈同编码)


    /**
     * 是否为 自己, 1,为自己发送消息
     */
    private int isUser = 0;

    public String getTalkCode() {
        return talkCode;
    }

    public void setTalkCode(String talkCode) {
        this.talkCode = talkCode;
    }

    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    /**
     * 对方昵称
     */
    private String talkName;

    public String getTalkName() {
        return talkName;
    }

    public void setTalkName(String talkName) {
        this.talkName = talkName;
    }

    /**
     * 对方头像URL
     */
    private String talkIcon;

    public String getTalkIcon() {
        return talkIcon;
    }

    public void setTalkIcon(String talkIcon) {
        this.talkIcon = talkIcon;
    }

    /**
     * 用户认证头像URL
     */
    private String userCertifyUrl;

    public String getUserCertifyUrl() {
        return userCertifyUrl;
    }

    public void setUserCertifyUrl(String userCertifyUrl) {
        this.userCertifyUrl = userCertifyUrl;
    }

    /**
     * 发送者的性别
     */
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * 消息的id
     */
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Every new message carries "112" as its product code unless a caller overwrites it.
     */
    private String codeProduct="112";

    public String getCodeProduct() {
        return codeProduct;
    }

    public void setCodeProduct(String codeProduct) {
        this.codeProduct = codeProduct;
    }

    /**
     * 消息发送状态
     */
    private int msgSendStatus = 0;

    public int getMsgSendStatus() {
        return msgSendStatus;
    }

    public void setMsgSendStatus(int msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    /**
     * 对方唯一签名
     */
    private String friendCode;

    public String getFriendCode() {
        return friendCode;
    }

    public void setFriendCode(String friendCode) {
        this.friendCode = friendCode;
    }

    /**
     * 本地消息存储地址
     */
    private String locaPath;

    public String getLocaPath() {
        return locaPath;
    }

    public void setLocaPath(String locaPath) {
        this.locaPath = locaPath;
    }

    // 默认为成功
    private boolean sendsuccessflag = true;

    public boolean isSendsuccessflag() {
        return sendsuccessflag;
    }

    public void setSendsuccessflag(boolean sendsuccessflag) {
        this.sendsuccessflag = sendsuccessflag;
    }

    /**
     * 消息拓展，存于extension_id列
     */
    @ManyToOne(column = "extension_id")
    private MsgExtension extension;

    public MsgExtension getExtension() {
        return extension;
    }

    public void setExtension(MsgExtension extension) {
        this.extension = extension;
    }

    /**
     * 信息拓展类型
     */
    private String extensionType ;

    public String getExtensionType() {
        return extensionType;
    }

    public void setExtensionType(String extensionType) {
        this.extensionType = extensionType;
    }

    private String extensionId;
    public String getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    private String extensionContent;
    public String getExtensionContent() {
        return extensionContent;
    }

    public void setExtensionContent(String extensionContent) {
        this.extensionContent = extensionContent;
    }

    private String extensionTime;
    public String getExtensionTime() {
        return extensionTime;
    }

    public void setExtensionTime(String extensionTime) {
        this.extensionTime = extensionTime;
    }

    private String local_id;
    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    private String server_id;

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }


    private int status;
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Starts as the string "1", not an int, so comparisons must use string equality.
     */
    private String ack="1";// 默认为1

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }
}
