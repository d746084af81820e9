/*
 * Holds the data behind a sign-in page and lets the whole object tree travel between Android
 * components as a Parcel. That data covers date parts, sign state, the user's profile, a sign
 * record, the next level, lists of awards and recommendations, and a message with an error code.
 * GoToSignBean.writeToParcel writes its scalar fields, hands each nested bean to writeParcelable
 * and sends both lists through writeList. Each CREATOR rebuilds a bean through a protected Parcel
 * constructor that reads the same values back in the same order. Reads and writes are matched only
 * by position, so a field added on one side must be added at the same place on the other. The
 * award entries use Java serialization instead of Parcelable, and several nested time and date
 * beans have no fields, so a parcel keeps only whether they were present.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：签到规则信息接口（签到页面数据接口）
 * 类型： class
 */

public class GoToSignBean implements Parcelable{
    /**
     * day : string，日期
     * first : 0
     * isSign : 0
     * month : string，月份
     * result : string，签到参数描述
     * week : string，星期
     */

    private UserMessageBean userMessage;
    /**
     * Like userMessage above, the object-typed fields here stay null until a setter or the Parcel
     * constructor assigns them. The int fields read 0 until then. Callers must null-check
     * nextLevel, userMessage and ygfSignRecordExEntity before reading through them.
     */
    private YgfSignRecordExEntityBean ygfSignRecordExEntity;
    private String day;
    private int first;
    /**
     * first and isSign are kept as raw ints. Nothing in this class checks, maps or limits their
     * values, so whatever is set is parcelled and returned unchanged.
     */
    private int isSign;
    private String month;
    private NextLevelBean nextLevel;
    private String result;
    private String week;
    /**
     * The element type implements Serializable rather than Parcelable, so writeList encodes every
     * entry of this list with Java serialization inside the parcel.
     */
    private List<YgfSignAwardEntityListBean> ygfSignAwardEntityList;
    private String message;      // 返回信息结果

    /**
     * errorCode and message go into the parcel between result and userMessage, not in the order
     * they are declared here. The Parcel constructor reads them from that same position.
     */
    private int errorCode;           // 返回码

    /**
     * Besides the award list, this is the only other field sent with writeList. Neither list is
     * copied on the way in or out, so the setter and getter share one list instance with the
     * caller.
     */
    private List<RecommendBean> recommendList; // 推荐数据集合

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the stored list itself, not a copy. Any change a caller makes to it shows up in this
     * bean and in anything parcelled from it afterwards.
     */
    public List<RecommendBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendBean> recommendList) {
        this.recommendList = recommendList;
    }



    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public NextLevelBean getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(NextLevelBean nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }



    public UserMessageBean getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(UserMessageBean userMessage) {
        this.userMessage = userMessage;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public YgfSignRecordExEntityBean getYgfSignRecordExEntity() {
        return ygfSignRecordExEntity;
    }

    public void setYgfSignRecordExEntity(YgfSignRecordExEntityBean ygfSignRecordExEntity) {
        this.ygfSignRecordExEntity = ygfSignRecordExEntity;
    }

    /**
     * Returns the same list reference this bean holds. After unparcelling it is a fresh ArrayList
     * built by the Parcel constructor, not the list the sender had.
     */
    public List<YgfSignAwardEntityListBean> getYgfSignAwardEntityList() {
        return ygfSignAwardEntityList;
    }

    public void setYgfSignAwardEntityList(List<YgfSignAwardEntityListBean> ygfSignAwardEntityList) {
        this.ygfSignAwardEntityList = ygfSignAwardEntityList;
    }

    /**
     * Leaves every field at its default (null or 0) so the object can be filled through the
     * setters. Unparcelling goes through the protected constructor instead.
     */
    public GoToSignBean() {

    }

    /**
     * Returning 0 declares that nothing parcelled here carries a file descriptor. The nested beans
     * declare the same, and writeToParcel passes the same flags down to them.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 13 values in a fixed order: day, first, isSign, month, nextLevel, result, errorCode,
     * message, userMessage, week, the sign record, the award list and the recommend list. The
     * Parcel constructor depends on exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.day);
        dest.writeInt(this.first);
        dest.writeInt(this.isSign);
        dest.writeString(this.month);
        // writeParcelable first records the nested bean's class name, or a null marker when
        // nextLevel is null, and then calls that bean's own writeToParcel. A missing next level
        // therefore comes back as null.
        dest.writeParcelable(this.nextLevel, flags);
        dest.writeString(this.result);
        dest.writeInt(this.errorCode);
        dest.writeString(this.message);
        // The user profile is the largest nested bean, and UserMessageBean.writeToParcel appends
        // all of its values at this point in the stream. Everything written after this line sits
        // behind that block.
        dest.writeParcelable(this.userMessage, flags);
        dest.writeString(this.week);
        dest.writeParcelable(this.ygfSignRecordExEntity, flags);
        // writeList writes the size (or -1 for a null list) and then tags and writes each element
        // in turn. The award entries fall back to Java serialization because they are not
        // Parcelable.
        dest.writeList(this.ygfSignAwardEntityList);
        dest.writeList(this.recommendList);
    }

    /**
     * Rebuilds the bean by reading in exactly the order writeToParcel wrote. A single missing or
     * reordered read shifts every later one. For example, dropping the readInt for first would
     * make isSign receive first's value and month try to read isSign's int as a string.
     */
    protected GoToSignBean(Parcel in) {
        this.day = in.readString();
        this.first = in.readInt();
        this.isSign = in.readInt();
        this.month = in.readString();
        // Passing NextLevelBean's class loader lets readParcelable resolve the app-defined class
        // name that writeParcelable recorded. The user profile and the sign record are read the
        // same way below.
        this.nextLevel = in.readParcelable(NextLevelBean.class.getClassLoader());
        this.result = in.readString();
        this.errorCode = in.readInt();
        this.message = in.readString();
        this.userMessage = in.readParcelable(UserMessageBean.class.getClassLoader());
        this.week = in.readString();
        this.ygfSignRecordExEntity = in.readParcelable(YgfSignRecordExEntityBean.class.getClassLoader());
        // The list is allocated before readList because readList only appends to the list it is
        // given. A list written as null (size -1) therefore arrives as an empty ArrayList, so
        // after unparcelling neither list is null.
        this.ygfSignAwardEntityList = new ArrayList<YgfSignAwardEntityListBean>();
        in.readList(this.ygfSignAwardEntityList, YgfSignAwardEntityListBean.class.getClassLoader());
        this.recommendList = new ArrayList<RecommendBean>();
        in.readList(this.recommendList, RecommendBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field by the exact name CREATOR when unparcelling,
     * for example through readParcelable. createFromParcel passes the Parcel to the protected
     * constructor, and newArray allocates a typed array of the requested size.
     */
    public static final Creator<GoToSignBean> CREATOR = new Creator<GoToSignBean>() {
        @Override
        public GoToSignBean createFromParcel(Parcel source) {
            return new GoToSignBean(source);
        }

        @Override
        public GoToSignBean[] newArray(int size) {
            return new GoToSignBean[size];
        }
    };

    /**
     * 描述：用户信息接口
     * 类型： class
     */
    public static class UserMessageBean implements Parcelable {
        /**
         * blackDes : string，黑名单备注
         * companyAddress : string，公司地址
         * companyName : string，公司名字
         * cutExp : 0
         * defaultGroup : 6
         * education : string，学历
         * email : string，邮箱
         * emailStatus : 0
         * expLower : 0
         * expUpper : 0
         * frozenMoney : 0
         * homeAddress : string，住址
         * identityNo : string，身份证号
         * incrementRate : 0
         * industry : string，行业
         * integrity : 0
         * isBlack : 0
         * isEmailReg : 0
         * isMerry : 0
         * isPerfect : 0
         * isQuestion : 0
         * lastLoginIp : string，最后一次登录ip
         * lastLoginTime : null
         * levelName : string，用户等级名字
         * limitTime : 0
         * loginFailIp : string，尝试登录失败ip
         * loginFailNum : 0
         * loginReqTime : null
         * monthlyIncome : string，月收入
         * nickName : string，昵称
         * passReason : string，黑名单或通过原因
         * password : string，密码
         * payPassword : string，支付密码
         * phoneNo : string，手机号
         * picUrl : string，头像url
         * ratio : 0
         * realImg : string，身份证图片
         * realName : string，真实姓名
         * sex : 0
         * status : 0
         * userExp : 0
         * userMoney : 0
         * userName : string，用户名
         * userPoints : 0
         * userToken : string，用户ID
         * ygMoney : 0
         * ygfManagerId : 0
         * ygfUserCode : string，用户编码
         * ygfUserDetailId : 0
         * ygfUserGroupId : 0
         * ygfUserId : 0
         * ygfUserLevelId : 0
         */

        private String blackDes;
        /**
         * Along with blackDes above, holds the user's profile and account values as plain fields
         * with no checks in any setter. Text fields are Strings, counters and flags are ints, and
         * frozenMoney, incrementRate, ratio, userMoney and ygMoney are doubles. The three time
         * fields use nested beans that have no fields of their own.
         */
        private String companyAddress;
        private String companyName;
        /**
         * CreatetimeBean has no fields, so a round trip through a parcel keeps only whether
         * createtime was null or set. A non-null value comes back as a new, empty instance.
         */
        private CreatetimeBean createtime;
        private int cutExp;
        private int defaultGroup;
        private String education;
        private String email;
        private int emailStatus;
        private int expLower;
        private int expUpper;
        /**
         * This double is written with writeDouble and read with readDouble at the same position,
         * so its full precision survives the parcel. Changing the type on only one side would
         * throw off every later read.
         */
        private double frozenMoney;
        private String homeAddress;
        private String identityNo;
        private double incrementRate;
        private String industry;
        private int integrity;
        private int isBlack;
        private int isEmailReg;
        private int isMerry;
        private int isPerfect;
        private int isQuestion;
        private String lastLoginIp;
        /**
         * Per the sample above, lastLoginTime may be null. writeParcelable and readParcelable keep
         * that null, and a non-null value is rebuilt as an empty LastLoginTimeBean.
         */
        private LastLoginTimeBean lastLoginTime;
        private String levelName;
        private int limitTime;
        private String loginFailIp;
        private int loginFailNum;
        /**
         * Like lastLoginTime, loginReqTime uses a field-less bean, so a parcel preserves only
         * whether a value was present.
         */
        private LoginReqTimeBean loginReqTime;
        private String monthlyIncome;
        private String nickName;
        private String passReason;
        private String password;
        private String payPassword;
        private String phoneNo;
        private String picUrl;
        private double ratio;
        private String realImg;
        private String realName;
        private int sex;
        private int status;
        private int userExp;
        private double userMoney;
        private String userName;
        private int userPoints;
        private String userToken;
        private double ygMoney;
        private int ygfManagerId;
        private String ygfUserCode;
        private int ygfUserDetailId;
        private int ygfUserGroupId;
        private int ygfUserId;
        private int ygfUserLevelId;

        public String getBlackDes() {
            return blackDes;
        }

        public void setBlackDes(String blackDes) {
            this.blackDes = blackDes;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public CreatetimeBean getCreatetime() {
            return createtime;
        }

        public void setCreatetime(CreatetimeBean createtime) {
            this.createtime = createtime;
        }

        public int getCutExp() {
            return cutExp;
        }

        public void setCutExp(int cutExp) {
            this.cutExp = cutExp;
        }

        public int getDefaultGroup() {
            return defaultGroup;
        }

        public void setDefaultGroup(int defaultGroup) {
            this.defaultGroup = defaultGroup;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getEmailStatus() {
            return emailStatus;
        }

        public void setEmailStatus(int emailStatus) {
            this.emailStatus = emailStatus;
        }

        public int getExpLower() {
            return expLower;
        }

        public void setExpLower(int expLower) {
            this.expLower = expLower;
        }

        public int getExpUpper() {
            return expUpper;
        }

        public void setExpUpper(int expUpper) {
            this.expUpper = expUpper;
        }

        public double getFrozenMoney() {
            return frozenMoney;
        }

        public void setFrozenMoney(double frozenMoney) {
            this.frozenMoney = frozenMoney;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public String getIdentityNo() {
            return identityNo;
        }

        public void setIdentityNo(String identityNo) {
            this.identityNo = identityNo;
        }

        public double getIncrementRate() {
            return incrementRate;
        }

        public void setIncrementRate(double incrementRate) {
            this.incrementRate = incrementRate;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public int getIntegrity() {
            return integrity;
        }

        public void setIntegrity(int integrity) {
            this.integrity = integrity;
        }

        public int getIsBlack() {
            return isBlack;
        }

        public void setIsBlack(int isBlack) {
            this.isBlack = isBlack;
        }

        public int getIsEmailReg() {
            return isEmailReg;
        }

        public void setIsEmailReg(int isEmailReg) {
            this.isEmailReg = isEmailReg;
        }

        public int getIsMerry() {
            return isMerry;
        }

        public void setIsMerry(int isMerry) {
            this.isMerry = isMerry;
        }

        public int getIsPerfect() {
            return isPerfect;
        }

        public void setIsPerfect(int isPerfect) {
            this.isPerfect = isPerfect;
        }

        public int getIsQuestion() {
            return isQuestion;
        }

        public void setIsQuestion(int isQuestion) {
            this.isQuestion = isQuestion;
        }

        public String getLastLoginIp() {
            return lastLoginIp;
        }

        public void setLastLoginIp(String lastLoginIp) {
            this.lastLoginIp = lastLoginIp;
        }

        public LastLoginTimeBean getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(LastLoginTimeBean lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public String getLoginFailIp() {
            return loginFailIp;
        }

        public void setLoginFailIp(String loginFailIp) {
            this.loginFailIp = loginFailIp;
        }

        public int getLoginFailNum() {
            return loginFailNum;
        }

        public void setLoginFailNum(int loginFailNum) {
            this.loginFailNum = loginFailNum;
        }

        public LoginReqTimeBean getLoginReqTime() {
            return loginReqTime;
        }

        public void setLoginReqTime(LoginReqTimeBean loginReqTime) {
            this.loginReqTime = loginReqTime;
        }

        public String getMonthlyIncome() {
            return monthlyIncome;
        }

        public void setMonthlyIncome(String monthlyIncome) {
            this.monthlyIncome = monthlyIncome;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPassReason() {
            return passReason;
        }

        public void setPassReason(String passReason) {
            this.passReason = passReason;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public String getRealImg() {
            return realImg;
        }

        public void setRealImg(String realImg) {
            this.realImg = realImg;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserExp() {
            return userExp;
        }

        public void setUserExp(int userExp) {
            this.userExp = userExp;
        }

        public double getUserMoney() {
            return userMoney;
        }

        public void setUserMoney(double userMoney) {
            this.userMoney = userMoney;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserPoints() {
            return userPoints;
        }

        public void setUserPoints(int userPoints) {
            this.userPoints = userPoints;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public double getYgMoney() {
            return ygMoney;
        }

        public void setYgMoney(double ygMoney) {
            this.ygMoney = ygMoney;
        }

        public int getYgfManagerId() {
            return ygfManagerId;
        }

        public void setYgfManagerId(int ygfManagerId) {
            this.ygfManagerId = ygfManagerId;
        }

        public String getYgfUserCode() {
            return ygfUserCode;
        }

        public void setYgfUserCode(String ygfUserCode) {
            this.ygfUserCode = ygfUserCode;
        }

        public int getYgfUserDetailId() {
            return ygfUserDetailId;
        }

        public void setYgfUserDetailId(int ygfUserDetailId) {
            this.ygfUserDetailId = ygfUserDetailId;
        }

        public int getYgfUserGroupId() {
            return ygfUserGroupId;
        }

        public void setYgfUserGroupId(int ygfUserGroupId) {
            this.ygfUserGroupId = ygfUserGroupId;
        }

        public int getYgfUserId() {
            return ygfUserId;
        }

        public void setYgfUserId(int ygfUserId) {
            this.ygfUserId = ygfUserId;
        }

        public int getYgfUserLevelId() {
            return ygfUserLevelId;
        }

        public void setYgfUserLevelId(int ygfUserLevelId) {
            this.ygfUserLevelId = ygfUserLevelId;
        }

        /**
         * Returning 0 declares that no file descriptor is among the parcelled contents. That holds
         * because every field here is a String, a number or one of the field-less time beans.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 53 fields in the order they are declared, using writeString, writeInt,
         * writeDouble or writeParcelable by field type. The Parcel constructor below reads the
         * same 53 values in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.blackDes);
            dest.writeString(this.companyAddress);
            dest.writeString(this.companyName);
            // The nested time beans write no bytes of their own. writeParcelable still records the
            // class name or a null marker, and that record is what tells the reader whether
            // createtime was set.
            dest.writeParcelable(this.createtime, flags);
            dest.writeInt(this.cutExp);
            dest.writeInt(this.defaultGroup);
            dest.writeString(this.education);
            dest.writeString(this.email);
            dest.writeInt(this.emailStatus);
            dest.writeInt(this.expLower);
            dest.writeInt(this.expUpper);
            dest.writeDouble(this.frozenMoney);
            dest.writeString(this.homeAddress);
            dest.writeString(this.identityNo);
            dest.writeDouble(this.incrementRate);
            dest.writeString(this.industry);
            dest.writeInt(this.integrity);
            dest.writeInt(this.isBlack);
            dest.writeInt(this.isEmailReg);
            dest.writeInt(this.isMerry);
            dest.writeInt(this.isPerfect);
            dest.writeInt(this.isQuestion);
            dest.writeString(this.lastLoginIp);
            dest.writeParcelable(this.lastLoginTime, flags);
            dest.writeString(this.levelName);
            dest.writeInt(this.limitTime);
            dest.writeString(this.loginFailIp);
            dest.writeInt(this.loginFailNum);
            dest.writeParcelable(this.loginReqTime, flags);
            dest.writeString(this.monthlyIncome);
            dest.writeString(this.nickName);
            dest.writeString(this.passReason);
            // password and payPassword are written as ordinary strings at this point in the
            // sequence. The matching readString calls sit at the same position in the Parcel
            // constructor.
            dest.writeString(this.password);
            dest.writeString(this.payPassword);
            dest.writeString(this.phoneNo);
            dest.writeString(this.picUrl);
            dest.writeDouble(this.ratio);
            dest.writeString(this.realImg);
            dest.writeString(this.realName);
            dest.writeInt(this.sex);
            dest.writeInt(this.status);
            dest.writeInt(this.userExp);
            dest.writeDouble(this.userMoney);
            dest.writeString(this.userName);
            dest.writeInt(this.userPoints);
            dest.writeString(this.userToken);
            dest.writeDouble(this.ygMoney);
            dest.writeInt(this.ygfManagerId);
            dest.writeString(this.ygfUserCode);
            dest.writeInt(this.ygfUserDetailId);
            dest.writeInt(this.ygfUserGroupId);
            dest.writeInt(this.ygfUserId);
            dest.writeInt(this.ygfUserLevelId);
        }

        /**
         * No-arg constructor that leaves every field at null or 0, for filling through the
         * setters.
         */
        public UserMessageBean() {

        }

        /**
         * Mirrors writeToParcel one read per field, in declaration order. Each nested time bean is
         * resolved through its own class loader so readParcelable can find its CREATOR.
         */
        protected UserMessageBean(Parcel in) {
            this.blackDes = in.readString();
            this.companyAddress = in.readString();
            this.companyName = in.readString();
            this.createtime = in.readParcelable(CreatetimeBean.class.getClassLoader());
            this.cutExp = in.readInt();
            this.defaultGroup = in.readInt();
            this.education = in.readString();
            this.email = in.readString();
            this.emailStatus = in.readInt();
            this.expLower = in.readInt();
            this.expUpper = in.readInt();
            // Reading frozenMoney with readDouble here matches the writeDouble at the same
            // position. A readInt in this spot would consume only part of the double and corrupt
            // every value after it.
            this.frozenMoney = in.readDouble();
            this.homeAddress = in.readString();
            this.identityNo = in.readString();
            this.incrementRate = in.readDouble();
            this.industry = in.readString();
            this.integrity = in.readInt();
            this.isBlack = in.readInt();
            this.isEmailReg = in.readInt();
            this.isMerry = in.readInt();
            this.isPerfect = in.readInt();
            this.isQuestion = in.readInt();
            this.lastLoginIp = in.readString();
            this.lastLoginTime = in.readParcelable(LastLoginTimeBean.class.getClassLoader());
            this.levelName = in.readString();
            this.limitTime = in.readInt();
            this.loginFailIp = in.readString();
            this.loginFailNum = in.readInt();
            this.loginReqTime = in.readParcelable(LoginReqTimeBean.class.getClassLoader());
            this.monthlyIncome = in.readString();
            this.nickName = in.readString();
            this.passReason = in.readString();
            this.password = in.readString();
            this.payPassword = in.readString();
            this.phoneNo = in.readString();
            this.picUrl = in.readString();
            this.ratio = in.readDouble();
            this.realImg = in.readString();
            this.realName = in.readString();
            this.sex = in.readInt();
            this.status = in.readInt();
            this.userExp = in.readInt();
            this.userMoney = in.readDouble();
            this.userName = in.readString();
            this.userPoints = in.readInt();
            this.userToken = in.readString();
            this.ygMoney = in.readDouble();
            this.ygfManagerId = in.readInt();
            this.ygfUserCode = in.readString();
            this.ygfUserDetailId = in.readInt();
            this.ygfUserGroupId = in.readInt();
            this.ygfUserId = in.readInt();
            this.ygfUserLevelId = in.readInt();
        }

        /**
         * Required by Parcelable under this exact name. GoToSignBean's readParcelable call reaches
         * the Parcel constructor through it when the user profile is unparcelled.
         */
        public static final Creator<UserMessageBean> CREATOR = new Creator<UserMessageBean>() {
            @Override
            public UserMessageBean createFromParcel(Parcel source) {
                return new UserMessageBean(source);
            }

            @Override
            public UserMessageBean[] newArray(int size) {
                return new UserMessageBean[size];
            }
        };

        /**
         * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor
         * reads nothing. It still needs a CREATOR because the enclosing bean parcels it with
         * writeParcelable, and readParcelable looks up that field to rebuild it.
         */
        public static class CreatetimeBean implements Parcelable {

            public CreatetimeBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }

            /**
             * Reads nothing because writeToParcel wrote nothing. Adding a field here means adding
             * its write and read in both places, in the same order.
             */
            protected CreatetimeBean(Parcel in) {

            }

            public static final Creator<CreatetimeBean> CREATOR = new Creator<CreatetimeBean>() {
                @Override
                public CreatetimeBean createFromParcel(Parcel source) {
                    return new CreatetimeBean(source);
                }

                @Override
                public CreatetimeBean[] newArray(int size) {
                    return new CreatetimeBean[size];
                }
            };
        }

        /**
         * Same empty pattern as CreatetimeBean. Parcelling an instance keeps only the fact that it
         * existed, and unparcelling yields a fresh empty instance.
         */
        public static class LastLoginTimeBean implements Parcelable {



            public LastLoginTimeBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }

            protected LastLoginTimeBean(Parcel in) {

            }

            public static final Creator<LastLoginTimeBean> CREATOR = new Creator<LastLoginTimeBean>() {
                @Override
                public LastLoginTimeBean createFromParcel(Parcel source) {
                    return new LastLoginTimeBean(source);
                }

                @Override
                public LastLoginTimeBean[] newArray(int size) {
                    return new LastLoginTimeBean[size];
                }
            };
        }

        /**
         * Same empty pattern. Inside UserMessageBean's parcel it takes up only the class-name
         * record that writeParcelable writes before the next field.
         */
        public static class LoginReqTimeBean implements Parcelable {



            public LoginReqTimeBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }

            protected LoginReqTimeBean(Parcel in) {

            }

            public static final Creator<LoginReqTimeBean> CREATOR = new Creator<LoginReqTimeBean>() {
                @Override
                public LoginReqTimeBean createFromParcel(Parcel source) {
                    return new LoginReqTimeBean(source);
                }

                @Override
                public LoginReqTimeBean[] newArray(int size) {
                    return new LoginReqTimeBean[size];
                }
            };
        }

        /**
         * Same empty Parcelable pattern as the other nested time beans, with no fields to write or
         * read.
         */
        public static class BirthdayBean implements Parcelable {

            public BirthdayBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }

            protected BirthdayBean(Parcel in) {

            }

            /**
             * Required so this bean can be rebuilt through readParcelable. createFromParcel reads
             * nothing and returns a new empty instance.
             */
            public static final Creator<BirthdayBean> CREATOR = new Creator<BirthdayBean>() {
                @Override
                public BirthdayBean createFromParcel(Parcel source) {
                    return new BirthdayBean(source);
                }

                @Override
                public BirthdayBean[] newArray(int size) {
                    return new BirthdayBean[size];
                }
            };
        }
    }

    /**
     * 描述：优估记录信息接口
     * 类型： class
     */
    public static class YgfSignRecordExEntityBean implements Parcelable {
        /**
         * daysAwards : string，记录描述
         * recordType : 0
         * signDays : 0
         * signMonth : string，签到月
         * signRecord : string，签到时间
         * signTime : 0
         * signYear : string，签到年
         * signday : string，签到日期
         * signweek : string，签到星期
         * totalTime : 0
         * ygfSignAwardId : 0
         * ygfSignRecordId : 0
         * ygfUserId : 0
         * ygfUserSignId : 0
         */

        private String daysAwards;
        /**
         * Along with daysAwards above, holds the sign record. The int fields default to 0 when
         * unset, while signTime is a boxed Long that can stay null, and the two cases are
         * parcelled differently.
         */
        private int recordType;
        private RetroDateBean retroDate;
        private int signDays;
        private String signMonth;
        private String signRecord;
        /**
         * Boxed so an absent time can be told apart from 0. Because of that it is written with
         * writeValue rather than writeLong.
         */
        private Long signTime;
        private String signYear;
        private String signday;
        private String signweek;
        private int totalTime;
        private int ygfSignAwardId;
        private int ygfSignRecordId;
        private int ygfUserId;
        private int ygfUserSignId;

        public String getDaysAwards() {
            return daysAwards;
        }

        public void setDaysAwards(String daysAwards) {
            this.daysAwards = daysAwards;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public RetroDateBean getRetroDate() {
            return retroDate;
        }

        public void setRetroDate(RetroDateBean retroDate) {
            this.retroDate = retroDate;
        }

        public int getSignDays() {
            return signDays;
        }

        public void setSignDays(int signDays) {
            this.signDays = signDays;
        }

        public String getSignMonth() {
            return signMonth;
        }

        public void setSignMonth(String signMonth) {
            this.signMonth = signMonth;
        }

        public String getSignRecord() {
            return signRecord;
        }

        public void setSignRecord(String signRecord) {
            this.signRecord = signRecord;
        }

        /**
         * Returns the boxed value, which may be null. A caller that unboxes it to long without a
         * null check throws NullPointerException.
         */
        public Long getSignTime() {
            return signTime;
        }

        public void setSignTime(Long signTime) {
            this.signTime = signTime;
        }

        public String getSignYear() {
            return signYear;
        }

        public void setSignYear(String signYear) {
            this.signYear = signYear;
        }

        public String getSignday() {
            return signday;
        }

        public void setSignday(String signday) {
            this.signday = signday;
        }

        public String getSignweek() {
            return signweek;
        }

        public void setSignweek(String signweek) {
            this.signweek = signweek;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public int getYgfSignAwardId() {
            return ygfSignAwardId;
        }

        public void setYgfSignAwardId(int ygfSignAwardId) {
            this.ygfSignAwardId = ygfSignAwardId;
        }

        public int getYgfSignRecordId() {
            return ygfSignRecordId;
        }

        public void setYgfSignRecordId(int ygfSignRecordId) {
            this.ygfSignRecordId = ygfSignRecordId;
        }

        public int getYgfUserId() {
            return ygfUserId;
        }

        public void setYgfUserId(int ygfUserId) {
            this.ygfUserId = ygfUserId;
        }

        public int getYgfUserSignId() {
            return ygfUserSignId;
        }

        public void setYgfUserSignId(int ygfUserSignId) {
            this.ygfUserSignId = ygfUserSignId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 15 values in declaration order. Only signTime uses writeValue, which adds a type
         * tag so that a null value can be written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(this.daysAwards);
            dest.writeInt(this.recordType);
            // RetroDateBean has no fields, so this writes only the class-name or null record that
            // decides whether retroDate comes back as null.
            dest.writeParcelable(this.retroDate, flags);
            dest.writeInt(this.signDays);
            dest.writeString(this.signMonth);
            dest.writeString(this.signRecord);
            // signTime may be null when absent from the response
            dest.writeValue(this.signTime);
            dest.writeString(this.signYear);
            dest.writeString(this.signday);
            dest.writeString(this.signweek);
            dest.writeInt(this.totalTime);
            dest.writeInt(this.ygfSignAwardId);
            dest.writeInt(this.ygfSignRecordId);
            dest.writeInt(this.ygfUserId);
            dest.writeInt(this.ygfUserSignId);
        }


        /**
         * Another field-less Parcelable. Its presence in retroDate is the only thing a parcel
         * carries for it.
         */
        public static class RetroDateBean implements Parcelable {

            public RetroDateBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }

            protected RetroDateBean(Parcel in) {

            }

            public static final Creator<RetroDateBean> CREATOR = new Creator<RetroDateBean>() {
                @Override
                public RetroDateBean createFromParcel(Parcel source) {
                    return new RetroDateBean(source);
                }

                @Override
                public RetroDateBean[] newArray(int size) {
                    return new RetroDateBean[size];
                }
            };
        }


        /**
         * No-arg constructor that leaves the strings and retroDate null, the ints 0 and signTime
         * null.
         */
        public YgfSignRecordExEntityBean() {

        }

        /**
         * Reads the 15 values back in the order writeToParcel wrote them. Any change in that order
         * would shift the values read after it.
         */
        protected YgfSignRecordExEntityBean(Parcel in) {

            this.daysAwards = in.readString();
            this.recordType = in.readInt();
            this.retroDate = in.readParcelable(RetroDateBean.class.getClassLoader());
            this.signDays = in.readInt();
            this.signMonth = in.readString();
            this.signRecord = in.readString();
            // readValue reads the type tag written by writeValue. It returns null for a null tag
            // and a Long otherwise, so the cast keeps null intact. For example, a record with no
            // signTime comes back with getSignTime() returning null rather than 0.
            this.signTime = (Long) in.readValue(Long.class.getClassLoader());
            this.signYear = in.readString();
            this.signday = in.readString();
            this.signweek = in.readString();
            this.totalTime = in.readInt();
            this.ygfSignAwardId = in.readInt();
            this.ygfSignRecordId = in.readInt();
            this.ygfUserId = in.readInt();
            this.ygfUserSignId = in.readInt();
        }

        /**
         * Lets GoToSignBean's readParcelable rebuild the sign record through the protected
         * constructor above.
         */
        public static final Creator<YgfSignRecordExEntityBean> CREATOR = new Creator<YgfSignRecordExEntityBean>() {
            @Override
            public YgfSignRecordExEntityBean createFromParcel(Parcel source) {
                return new YgfSignRecordExEntityBean(source);
            }

            @Override
            public YgfSignRecordExEntityBean[] newArray(int size) {
                return new YgfSignRecordExEntityBean[size];
            }
        };
    }

    /**
     * 描述：签到下一级获取奖励信息接口
     * 类型： class
     */
    public static class NextLevelBean implements Parcelable {
        /**
         * cutExp : 0
         * expLower : 0
         * expUpper : 0
         * incrementRate : 0
         * levelName : string，用户规则名
         * limitTime : 0
         * ygfUserLevelId : 0
         */

        private int cutExp;
        /**
         * Along with cutExp above, holds the next level's experience bounds, time limit, rate and
         * id. These are plain values with no check that expLower is below expUpper.
         */
        private int expLower;
        private int expUpper;
        /**
         * This is the only double in the bean, so its writeDouble and readDouble sit at the same
         * fourth position on both sides.
         */
        private double incrementRate;
        private String levelName;
        private int limitTime;
        private int ygfUserLevelId;

        public int getCutExp() {
            return cutExp;
        }

        public void setCutExp(int cutExp) {
            this.cutExp = cutExp;
        }

        public int getExpLower() {
            return expLower;
        }

        public void setExpLower(int expLower) {
            this.expLower = expLower;
        }

        public int getExpUpper() {
            return expUpper;
        }

        public void setExpUpper(int expUpper) {
            this.expUpper = expUpper;
        }

        public double getIncrementRate() {
            return incrementRate;
        }

        public void setIncrementRate(double incrementRate) {
            this.incrementRate = incrementRate;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public int getYgfUserLevelId() {
            return ygfUserLevelId;
        }

        public void setYgfUserLevelId(int ygfUserLevelId) {
            this.ygfUserLevelId = ygfUserLevelId;
        }

        /**
         * Returns 0 because only numbers and one string are parcelled.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 7 fields in declaration order, with incrementRate as a double and levelName
         * as a string among the ints.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.cutExp);
            dest.writeInt(this.expLower);
            dest.writeInt(this.expUpper);
            dest.writeDouble(this.incrementRate);
            dest.writeString(this.levelName);
            dest.writeInt(this.limitTime);
            dest.writeInt(this.ygfUserLevelId);
        }

        public NextLevelBean() {
        }

        /**
         * Reads the 7 fields in the same order writeToParcel wrote them. The first three readInt
         * calls must stay ahead of readDouble to stay aligned.
         */
        protected NextLevelBean(Parcel in) {
            this.cutExp = in.readInt();
            this.expLower = in.readInt();
            this.expUpper = in.readInt();
            this.incrementRate = in.readDouble();
            this.levelName = in.readString();
            this.limitTime = in.readInt();
            this.ygfUserLevelId = in.readInt();
        }

        /**
         * Required by Parcelable and looked up by this exact name when GoToSignBean unparcels its
         * nextLevel field.
         */
        public static final Creator<NextLevelBean> CREATOR = new Creator<NextLevelBean>() {
            @Override
            public NextLevelBean createFromParcel(Parcel source) {
                return new NextLevelBean(source);
            }

            @Override
            public NextLevelBean[] newArray(int size) {
                return new NextLevelBean[size];
            }
        };
    }

    /**
     * 描述：签到奖励集合
     * 类型： class
     */
    public static class YgfSignAwardEntityListBean implements Serializable {
        /**
         * awardKind : 0
         * awardName : string，优惠券名称
         * awardTitle : string，签到奖项标题
         * awardType : 0
         * couponMoney : 0
         * expAmount : 0
         * isDel : 0
         * signContinueDays : 0
         * ygfCouponId : 0
         * ygfMoney : 0
         * ygfSignAwardId : 0
         * ygfUserSignId : 0
         */

        private int awardKind;
        /**
         * Along with awardKind above, holds one award entry. Because the class is Serializable
         * rather than Parcelable, Java serialization writes every non-transient field when
         * GoToSignBean parcels the award list.
         */
        private String awardName;
        /**
         * AwardTimeBean must also be Serializable. Otherwise serializing an entry whose awardTime
         * is set would throw NotSerializableException and the parcel write would fail.
         */
        private AwardTimeBean awardTime;
        private String awardTitle;
        private int awardType;
        /**
         * couponMoney and ygfMoney are doubles, while expAmount and the id fields are ints.
         * Serialization keeps each at its own type.
         */
        private double couponMoney;
        private int expAmount;
        private int isDel;
        private int signContinueDays;
        private int ygfCouponId;
        private double ygfMoney;
        private int ygfSignAwardId;
        private int ygfUserSignId;

        /**
         * Plain getter. The entry has no Parcel code, so its fields reach the other side only
         * through Java serialization of the whole object.
         */
        public double getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(double couponMoney) {
            this.couponMoney = couponMoney;
        }


        public int getAwardKind() {
            return awardKind;
        }

        public void setAwardKind(int awardKind) {
            this.awardKind = awardKind;
        }

        public String getAwardName() {
            return awardName;
        }

        public void setAwardName(String awardName) {
            this.awardName = awardName;
        }

        public AwardTimeBean getAwardTime() {
            return awardTime;
        }

        public void setAwardTime(AwardTimeBean awardTime) {
            this.awardTime = awardTime;
        }

        public String getAwardTitle() {
            return awardTitle;
        }

        public void setAwardTitle(String awardTitle) {
            this.awardTitle = awardTitle;
        }

        public int getAwardType() {
            return awardType;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public int getExpAmount() {
            return expAmount;
        }

        public void setExpAmount(int expAmount) {
            this.expAmount = expAmount;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getSignContinueDays() {
            return signContinueDays;
        }

        public void setSignContinueDays(int signContinueDays) {
            this.signContinueDays = signContinueDays;
        }

        public int getYgfCouponId() {
            return ygfCouponId;
        }

        public void setYgfCouponId(int ygfCouponId) {
            this.ygfCouponId = ygfCouponId;
        }

        public double getYgfMoney() {
            return ygfMoney;
        }

        public void setYgfMoney(double ygfMoney) {
            this.ygfMoney = ygfMoney;
        }

        public int getYgfSignAwardId() {
            return ygfSignAwardId;
        }

        public void setYgfSignAwardId(int ygfSignAwardId) {
            this.ygfSignAwardId = ygfSignAwardId;
        }

        public int getYgfUserSignId() {
            return ygfUserSignId;
        }

        public void setYgfUserSignId(int ygfUserSignId) {
            this.ygfUserSignId = ygfUserSignId;
        }

        /**
         * An empty Serializable. Serializing an award entry keeps only whether awardTime was null,
         * and a non-null value comes back as a new empty instance.
         */
        public static class AwardTimeBean implements Serializable {
        }
    }

}
