/*
 * A plain data holder: the outer class carries a wait-number object, an int sign, a nested user
 * record, an error code and a message, each reached through a getter and setter that store and
 * return the value with no checks. Only the nested user record implements Parcelable. Its
 * writeToParcel and its Parcel constructor must handle the same fields in the same order with the
 * same types, and the order follows the field declarations. The three time-named nested beans
 * write and read nothing, so each crosses a parcel as a fresh empty instance or as null.
 */
package com.dravozo.ygapp.yugongfang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ToVipCenterBean {

    /**
     * Its type is not declared here; the setter stores whatever reference it is given, including
     * null, and the getter hands back the same reference.
     */
    private WaitNumData waitNumData;
    /**
     * Primitive int, so an instance that is never set reads as 0 rather than null.
     */
    private int sign;
    private UserMessageBean userMessage;
    /**
     * Defaults to 0 when never set, like every int field here, so a caller cannot tell "set to 0"
     * from "not set".
     */
    private int errorCode;
    /**
     * Null until set, and the setter accepts null.
     */
    private String message;

    public WaitNumData getWaitNumData() {
        return waitNumData;
    }

    public void setWaitNumData(WaitNumData waitNumData) {
        this.waitNumData = waitNumData;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public UserMessageBean getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(UserMessageBean userMessage) {
        this.userMessage = userMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Parcelable so an instance can be passed between Android components. Every field is flattened
     * by writeToParcel and rebuilt by the protected Parcel constructor, and those two methods must
     * stay in lockstep.
     */
    public static class UserMessageBean implements Parcelable
         {

        /**
         * Fields are declared in the same order in which writeToParcel writes them and the Parcel
         * constructor reads them. A new field needs a write and a read at the same position in
         * both methods.
         */
        private String ygfUserCode;
        /**
         * Ints default to 0, Strings to null and doubles to 0.0 until a setter runs or the Parcel
         * constructor fills them.
         */
        private int integrity;
        private String realImg;
        private int isEmailReg;
        private String monthlyIncome;
        private String password;
        private String nickName;
        private String userToken;
        private String homeAddress;
        private String levelName;
        private int limitTime;
        private String userName;
        private String industry;
        private int ygfUserLevelId;
        private int cutExp;
        private int ygfUserId;
        private int isMerry;
        private int status;
        private int isQuestion;
        private String companyName;
        private String phoneNo;
        /**
         * Doubles use writeDouble and readDouble, eight bytes each, so swapping one with an int in
         * only one of the two methods misaligns every later field.
         */
        private double frozenMoney;
        private String email;
        private double ratio;
        private String blackDes;
        private int ygfUserGroupId;
        private int userPoints;
        private String companyAddress;
        private int sex;
        private int userExp;
        private String loginFailIp;
        private String education;
        private int isPerfect;
        private int isBlack;
        /**
         * Stored as a nested Parcelable rather than a primitive; the nested type holds no fields,
         * so only its presence survives a parcel round trip.
         */
        private CreatetimeBean createtime;
        private String lastLoginIp;
        private int loginFailNum;
        private String identityNo;
        /**
         * Like createtime, a field-less nested Parcelable that keeps only whether it was null or
         * present through parceling.
         */
        private LoginReqTimeBean loginReqTime;
        private LastLoginTimeBean lastLoginTime;
        private int defaultGroup;
        private String payPassword;
        private String picUrl;
        private int ygfManagerId;
        private double incrementRate;
        private String passReason;
        private double userMoney;
        private int emailStatus;
        private double ygMoney;
        private int ygfUserDetailId;
        private int expLower;
        private String realName;
        private int expUpper;




        public String getYgfUserCode() {
            return ygfUserCode;
        }

        public void setYgfUserCode(String ygfUserCode) {
            this.ygfUserCode = ygfUserCode;
        }

        public int getIntegrity() {
            return integrity;
        }

        public void setIntegrity(int integrity) {
            this.integrity = integrity;
        }


        public String getRealImg() {
            return realImg;
        }

        public void setRealImg(String realImg) {
            this.realImg = realImg;
        }

        public int getIsEmailReg() {
            return isEmailReg;
        }

        public void setIsEmailReg(int isEmailReg) {
            this.isEmailReg = isEmailReg;
        }

        public String getMonthlyIncome() {
            return monthlyIncome;
        }

        public void setMonthlyIncome(String monthlyIncome) {
            this.monthlyIncome = monthlyIncome;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public int getYgfUserLevelId() {
            return ygfUserLevelId;
        }

        public void setYgfUserLevelId(int ygfUserLevelId) {
            this.ygfUserLevelId = ygfUserLevelId;
        }

        public int getCutExp() {
            return cutExp;
        }

        public void setCutExp(int cutExp) {
            this.cutExp = cutExp;
        }

        public int getYgfUserId() {
            return ygfUserId;
        }

        public void setYgfUserId(int ygfUserId) {
            this.ygfUserId = ygfUserId;
        }


        public int getIsMerry() {
            return isMerry;
        }

        public void setIsMerry(int isMerry) {
            this.isMerry = isMerry;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsQuestion() {
            return isQuestion;
        }

        public void setIsQuestion(int isQuestion) {
            this.isQuestion = isQuestion;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public double getFrozenMoney() {
            return frozenMoney;
        }

        public void setFrozenMoney(double frozenMoney) {
            this.frozenMoney = frozenMoney;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public String getBlackDes() {
            return blackDes;
        }

        public void setBlackDes(String blackDes) {
            this.blackDes = blackDes;
        }

        public int getYgfUserGroupId() {
            return ygfUserGroupId;
        }

        public void setYgfUserGroupId(int ygfUserGroupId) {
            this.ygfUserGroupId = ygfUserGroupId;
        }

        public int getUserPoints() {
            return userPoints;
        }

        public void setUserPoints(int userPoints) {
            this.userPoints = userPoints;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getUserExp() {
            return userExp;
        }

        public void setUserExp(int userExp) {
            this.userExp = userExp;
        }

        public String getLoginFailIp() {
            return loginFailIp;
        }

        public void setLoginFailIp(String loginFailIp) {
            this.loginFailIp = loginFailIp;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public int getIsPerfect() {
            return isPerfect;
        }

        public void setIsPerfect(int isPerfect) {
            this.isPerfect = isPerfect;
        }

        public int getIsBlack() {
            return isBlack;
        }

        public void setIsBlack(int isBlack) {
            this.isBlack = isBlack;
        }

        public CreatetimeBean getCreatetime() {
            return createtime;
        }

        public void setCreatetime(CreatetimeBean createtime) {
            this.createtime = createtime;
        }

        public String getLastLoginIp() {
            return lastLoginIp;
        }

        public void setLastLoginIp(String lastLoginIp) {
            this.lastLoginIp = lastLoginIp;
        }

        public int getLoginFailNum() {
            return loginFailNum;
        }

        public void setLoginFailNum(int loginFailNum) {
            this.loginFailNum = loginFailNum;
        }

        public String getIdentityNo() {
            return identityNo;
        }

        public void setIdentityNo(String identityNo) {
            this.identityNo = identityNo;
        }

        public LoginReqTimeBean getLoginReqTime() {
            return loginReqTime;
        }

        public void setLoginReqTime(LoginReqTimeBean loginReqTime) {
            this.loginReqTime = loginReqTime;
        }

        public LastLoginTimeBean getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(LastLoginTimeBean lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public int getDefaultGroup() {
            return defaultGroup;
        }

        public void setDefaultGroup(int defaultGroup) {
            this.defaultGroup = defaultGroup;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getYgfManagerId() {
            return ygfManagerId;
        }

        public void setYgfManagerId(int ygfManagerId) {
            this.ygfManagerId = ygfManagerId;
        }

        public double getIncrementRate() {
            return incrementRate;
        }

        public void setIncrementRate(double incrementRate) {
            this.incrementRate = incrementRate;
        }

        public String getPassReason() {
            return passReason;
        }

        public void setPassReason(String passReason) {
            this.passReason = passReason;
        }

        public double getUserMoney() {
            return userMoney;
        }

        public void setUserMoney(double userMoney) {
            this.userMoney = userMoney;
        }

        public int getEmailStatus() {
            return emailStatus;
        }

        public void setEmailStatus(int emailStatus) {
            this.emailStatus = emailStatus;
        }

        public double getYgMoney() {
            return ygMoney;
        }

        public void setYgMoney(double ygMoney) {
            this.ygMoney = ygMoney;
        }

        public int getYgfUserDetailId() {
            return ygfUserDetailId;
        }

        public void setYgfUserDetailId(int ygfUserDetailId) {
            this.ygfUserDetailId = ygfUserDetailId;
        }

        public int getExpLower() {
            return expLower;
        }

        public void setExpLower(int expLower) {
            this.expLower = expLower;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getExpUpper() {
            return expUpper;
        }

        public void setExpUpper(int expUpper) {
            this.expUpper = expUpper;
        }

        /**
         * Writes every field in declaration order. Strings go through writeString, which can also
         * record null. The three nested beans go through writeParcelable, which records the class
         * name (or a null marker) before the bean writes its own content; here that content is
         * empty. flags is passed unchanged to the nested writes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order matters from here on: the Parcel constructor reads values back by position,
            // not by name.
            dest.writeString(this.ygfUserCode);
            dest.writeInt(this.integrity);
            dest.writeString(this.realImg);
            dest.writeInt(this.isEmailReg);
            dest.writeString(this.monthlyIncome);
            dest.writeString(this.password);
            dest.writeString(this.nickName);
            dest.writeString(this.userToken);
            dest.writeString(this.homeAddress);
            dest.writeString(this.levelName);
            dest.writeInt(this.limitTime);
            dest.writeString(this.userName);
            dest.writeString(this.industry);
            dest.writeInt(this.ygfUserLevelId);
            dest.writeInt(this.cutExp);
            dest.writeInt(this.ygfUserId);
            dest.writeInt(this.isMerry);
            dest.writeInt(this.status);
            dest.writeInt(this.isQuestion);
            dest.writeString(this.companyName);
            dest.writeString(this.phoneNo);
            dest.writeDouble(this.frozenMoney);
            dest.writeString(this.email);
            dest.writeDouble(this.ratio);
            dest.writeString(this.blackDes);
            dest.writeInt(this.ygfUserGroupId);
            dest.writeInt(this.userPoints);
            dest.writeString(this.companyAddress);
            dest.writeInt(this.sex);
            dest.writeInt(this.userExp);
            dest.writeString(this.loginFailIp);
            dest.writeString(this.education);
            dest.writeInt(this.isPerfect);
            dest.writeInt(this.isBlack);
            // A null createtime writes a null marker, and readParcelable then returns null, so
            // null survives the round trip.
            dest.writeParcelable(this.createtime, flags);
            dest.writeString(this.lastLoginIp);
            dest.writeInt(this.loginFailNum);
            dest.writeString(this.identityNo);
            dest.writeParcelable(this.loginReqTime, flags);
            // loginReqTime and lastLoginTime are written back to back, so the constructor must
            // read them in the same order.
            dest.writeParcelable(this.lastLoginTime, flags);
            dest.writeInt(this.defaultGroup);
            dest.writeString(this.payPassword);
            dest.writeString(this.picUrl);
            dest.writeInt(this.ygfManagerId);
            dest.writeDouble(this.incrementRate);
            dest.writeString(this.passReason);
            dest.writeDouble(this.userMoney);
            dest.writeInt(this.emailStatus);
            dest.writeDouble(this.ygMoney);
            dest.writeInt(this.ygfUserDetailId);
            dest.writeInt(this.expLower);
            dest.writeString(this.realName);
            // Last value written; it must also be the last value read in the Parcel constructor.
            dest.writeInt(this.expUpper);

        }

        /**
         * No-arg constructor for building an instance directly and filling it through setters;
         * every field keeps its default.
         */
        public UserMessageBean() {
        }

        /**
         * Reads values back in exactly the order writeToParcel wrote them. For example, if
         * readString were used for integrity, the second slot, it would consume the int bytes as a
         * string, and every following field would be read from the wrong offset.
         */
        protected UserMessageBean(Parcel in) {
            this.ygfUserCode = in.readString();
            this.integrity = in.readInt();
            this.realImg = in.readString();
            this.isEmailReg = in.readInt();
            this.monthlyIncome = in.readString();
            this.password = in.readString();
            this.nickName = in.readString();
            this.userToken = in.readString();
            this.homeAddress = in.readString();
            this.levelName = in.readString();
            this.limitTime = in.readInt();
            this.userName = in.readString();
            this.industry = in.readString();
            this.ygfUserLevelId = in.readInt();
            this.cutExp = in.readInt();
            this.ygfUserId = in.readInt();
            this.isMerry = in.readInt();
            this.status = in.readInt();
            this.isQuestion = in.readInt();
            this.companyName = in.readString();
            this.phoneNo = in.readString();
            this.frozenMoney = in.readDouble();
            this.email = in.readString();
            this.ratio = in.readDouble();
            this.blackDes = in.readString();
            this.ygfUserGroupId = in.readInt();
            this.userPoints = in.readInt();
            this.companyAddress = in.readString();
            this.sex = in.readInt();
            this.userExp = in.readInt();
            this.loginFailIp = in.readString();
            this.education = in.readString();
            this.isPerfect = in.readInt();
            this.isBlack = in.readInt();
            // The nested type's class loader lets readParcelable resolve the class name written by
            // writeParcelable and find that type's CREATOR.
            this.createtime = in.readParcelable(CreatetimeBean.class.getClassLoader());
            this.lastLoginIp = in.readString();
            this.loginFailNum = in.readInt();
            this.identityNo = in.readString();
            // loginReqTime and lastLoginTime are read in the same order they were written;
            // swapping them would assign each parcel entry to the other field.
            this.loginReqTime = in.readParcelable(LoginReqTimeBean.class.getClassLoader());
            this.lastLoginTime = in.readParcelable(LastLoginTimeBean.class.getClassLoader());
            this.defaultGroup = in.readInt();
            this.payPassword = in.readString();
            this.picUrl = in.readString();
            this.ygfManagerId = in.readInt();
            this.incrementRate = in.readDouble();
            this.passReason = in.readString();
            this.userMoney = in.readDouble();
            this.emailStatus = in.readInt();
            this.ygMoney = in.readDouble();
            this.ygfUserDetailId = in.readInt();
            this.expLower = in.readInt();
            this.realName = in.readString();
            this.expUpper = in.readInt();
        }

        /**
         * Android looks up a public static field named CREATOR to rebuild instances.
         * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
         * array of the requested size whose slots all start as null.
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
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Has no fields. writeToParcel writes nothing and the Parcel constructor reads nothing, so
         * after unparceling a present value is just a new empty instance.
         */
        public static class CreatetimeBean implements Parcelable {


            /**
             * Reads nothing, which matches the empty writeToParcel below; adding a field would
             * need both methods changed together.
             */
            protected CreatetimeBean(Parcel in) {
            }

            public static final Creator<CreatetimeBean> CREATOR = new Creator<CreatetimeBean>() {
                @Override
                public CreatetimeBean createFromParcel(Parcel in) {
                    return new CreatetimeBean(in);
                }

                @Override
                public CreatetimeBean[] newArray(int size) {
                    return new CreatetimeBean[size];
                }
            };

            public CreatetimeBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        }

        /**
         * Same empty Parcelable pattern as CreatetimeBean: nothing is written or read beyond what
         * writeParcelable itself records.
         */
        public static class LoginReqTimeBean implements Parcelable {


            protected LoginReqTimeBean(Parcel in) {
            }

            public static final Creator<LoginReqTimeBean> CREATOR = new Creator<LoginReqTimeBean>() {
                @Override
                public LoginReqTimeBean createFromParcel(Parcel in) {
                    return new LoginReqTimeBean(in);
                }

                @Override
                public LoginReqTimeBean[] newArray(int size) {
                    return new LoginReqTimeBean[size];
                }
            };

            public LoginReqTimeBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        }

        /**
         * Same empty Parcelable pattern; used for the lastLoginTime field and rebuilt through its
         * own CREATOR.
         */
        public static class LastLoginTimeBean implements Parcelable {


            protected LastLoginTimeBean(Parcel in) {
            }

            public static final Creator<LastLoginTimeBean> CREATOR = new Creator<LastLoginTimeBean>() {
                @Override
                public LastLoginTimeBean createFromParcel(Parcel in) {
                    return new LastLoginTimeBean(in);
                }

                @Override
                public LastLoginTimeBean[] newArray(int size) {
                    return new LastLoginTimeBean[size];
                }
            };

            public LastLoginTimeBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        }


        /**
         * Follows the same field-less Parcelable pattern as the other nested beans, with a
         * CREATOR, a public no-arg constructor and empty parcel methods.
         */
        public static class BirthdayBean implements Parcelable {


            protected BirthdayBean(Parcel in) {
            }

            public static final Creator<BirthdayBean> CREATOR = new Creator<BirthdayBean>() {
                @Override
                public BirthdayBean createFromParcel(Parcel in) {
                    return new BirthdayBean(in);
                }

                @Override
                public BirthdayBean[] newArray(int size) {
                    return new BirthdayBean[size];
                }
            };

            public BirthdayBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        }
    }
}
