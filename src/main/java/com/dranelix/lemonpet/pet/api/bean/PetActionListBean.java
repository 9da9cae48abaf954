/*
 * Groups pet action data: four PetActionBean lists named top, bottom, left and right, the frame
 * files grouped by action kind, the dialogue lines and voices, and a rolled flag. Every class here
 * is a Parcelable whose writeToParcel and Parcel constructor walk the fields in the same order.
 * Nested objects are written through their own writeToParcel, so the whole tree flattens into one
 * Parcel and is rebuilt recursively. Null lists and null nested objects come back as null after
 * the round trip rather than becoming empty.
 */
package com.dranelix.lemonpet.pet.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PetActionListBean implements Parcelable {

    /**
     * The four lists are written and read in the order top, bottom, left, right; adding another
     * list means inserting it at the same spot in both writeToParcel and the Parcel constructor.
     */
    private ArrayList<PetActionBean> topActionList;
    private ArrayList<PetActionBean> bottomActionList;
    private ArrayList<PetActionBean> leftActionList;
    private ArrayList<PetActionBean> rightActionList;
    private PetActionFileResult actionFileInfo;
    private PetDialogue petDialogue;
    private boolean rolled;

    public PetActionListBean() {
    }

    public PetActionFileResult getActionFileInfo() {
        return actionFileInfo;
    }

    public ArrayList<PetActionBean> getBottomActionList() {
        return bottomActionList;
    }

    public ArrayList<PetActionBean> getLeftActionList() {
        return leftActionList;
    }

    public PetDialogue getPetDialogue() {
        return petDialogue;
    }

    public ArrayList<PetActionBean> getRightActionList() {
        return rightActionList;
    }

    public ArrayList<PetActionBean> getTopActionList() {
        return topActionList;
    }

    public boolean isRolled() {
        return rolled;
    }

    public void setActionFileInfo(PetActionFileResult actionFileInfo) {
        this.actionFileInfo = actionFileInfo;
    }

    public void setBottomActionList(ArrayList<PetActionBean> bottomActionList) {
        this.bottomActionList = bottomActionList;
    }

    public void setLeftActionList(ArrayList<PetActionBean> leftActionList) {
        this.leftActionList = leftActionList;
    }

    public void setPetDialogue(PetDialogue petDialogue) {
        this.petDialogue = petDialogue;
    }

    public void setRightActionList(ArrayList<PetActionBean> rightActionList) {
        this.rightActionList = rightActionList;
    }

    public void setRolled(boolean rolled) {
        this.rolled = rolled;
    }

    public void setTopActionList(ArrayList<PetActionBean> topActionList) {
        this.topActionList = topActionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a length prefix and then each element through its own
        // writeToParcel, or -1 for a null list, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.topActionList);
        dest.writeTypedList(this.bottomActionList);
        dest.writeTypedList(this.leftActionList);
        dest.writeTypedList(this.rightActionList);
        // writeParcelable records the concrete class name before the contents, so readParcelable
        // needs a class loader that can resolve it; a null field is written as a null name and
        // read back as null.
        dest.writeParcelable(this.actionFileInfo, flags);
        dest.writeParcelable(this.petDialogue, flags);
        // rolled travels as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.rolled ? (byte) 1 : (byte) 0);
    }

    public PetActionListBean(Parcel in) {
        // Each list is rebuilt with PetActionBean.CREATOR, so the element type must match what
        // writeTypedList wrote for that slot.
        this.topActionList = in.createTypedArrayList(PetActionBean.CREATOR);
        this.bottomActionList = in.createTypedArrayList(PetActionBean.CREATOR);
        this.leftActionList = in.createTypedArrayList(PetActionBean.CREATOR);
        this.rightActionList = in.createTypedArrayList(PetActionBean.CREATOR);
        // The nested class's own loader is passed so that the class name stored by writeParcelable
        // can be resolved to PetActionFileResult or PetDialogue.
        this.actionFileInfo = in.readParcelable(PetActionFileResult.class.getClassLoader());
        this.petDialogue = in.readParcelable(PetDialogue.class.getClassLoader());
        this.rolled = in.readByte() != 0;
    }

    /**
     * The framework looks up this public static field to rebuild a PetActionListBean; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<PetActionListBean> CREATOR = new Creator<PetActionListBean>() {
        @Override
        public PetActionListBean createFromParcel(Parcel source) {
            return new PetActionListBean(source);
        }

        @Override
        public PetActionListBean[] newArray(int size) {
            return new PetActionListBean[size];
        }
    };


    /**
     * Pairs an action type string with an integer weight; both are copied field by field through
     * the parcel, type first and then weight.
     */
    @Keep
    public static class PetActionBean implements Parcelable {
        // 动作类型
        private String petActionType;
        //权重
        private int petActionWeight;

        public PetActionBean(String petActionType, int petActionWeight) {
            this.petActionType = petActionType;
            this.petActionWeight = petActionWeight;
        }

        public String getPetActionType() {
            return petActionType;
        }

        public int getPetActionWeight() {
            return petActionWeight;
        }

        public void setPetActionType(String petActionType) {
            this.petActionType = petActionType;
        }

        public void setPetActionWeight(int petActionWeight) {
            this.petActionWeight = petActionWeight;
        }

        public PetActionBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.petActionType);
            dest.writeInt(this.petActionWeight);
        }

        public PetActionBean(Parcel in) {
            this.petActionType = in.readString();
            this.petActionWeight = in.readInt();
        }

        public static final Creator<PetActionBean> CREATOR = new Creator<PetActionBean>() {
            @Override
            public PetActionBean createFromParcel(Parcel source) {
                return new PetActionBean(source);
            }

            @Override
            public PetActionBean[] newArray(int size) {
                return new PetActionBean[size];
            }
        };
    }

    /**
     * Groups frame-file descriptions into three lists (normal, random and absorption), each
     * parcelled as a typed list of PetActionFileInfo.
     */
    @Keep
    public static class PetActionFileResult implements Parcelable {
        //正常动作文件列表
        private List<PetActionFileInfo> normal;
        //随机
        private List<PetActionFileInfo> random;
        //吸入
        private List<PetActionFileInfo> absorption;

        public PetActionFileResult() {
        }

        public List<PetActionFileInfo> getAbsorption() {
            return absorption;
        }

        public List<PetActionFileInfo> getNormal() {
            return normal;
        }

        public List<PetActionFileInfo> getRandom() {
            return random;
        }

        public void setAbsorption(List<PetActionFileInfo> absorption) {
            this.absorption = absorption;
        }

        public void setNormal(List<PetActionFileInfo> normal) {
            this.normal = normal;
        }

        public void setRandom(List<PetActionFileInfo> random) {
            this.random = random;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order normal, random, absorption must match the Parcel constructor; a null list
            // is written as -1 and comes back null.
            dest.writeTypedList(this.normal);
            dest.writeTypedList(this.random);
            dest.writeTypedList(this.absorption);
        }

        public PetActionFileResult(Parcel in) {
            this.normal = in.createTypedArrayList(PetActionFileInfo.CREATOR);
            this.random = in.createTypedArrayList(PetActionFileInfo.CREATOR);
            this.absorption = in.createTypedArrayList(PetActionFileInfo.CREATOR);
        }

        public static final Creator<PetActionFileResult> CREATOR = new Creator<PetActionFileResult>() {
            @Override
            public PetActionFileResult createFromParcel(Parcel source) {
                return new PetActionFileResult(source);
            }

            @Override
            public PetActionFileResult[] newArray(int size) {
                return new PetActionFileResult[size];
            }
        };

        /**
         * Describes one action's frames: its name, an optional frame count and the list of frame
         * file names.
         */
        @Keep
        public static class PetActionFileInfo implements Parcelable {
            // 动作名称
            private String actionName;
            // 动作帧数量
            private Integer fileCount;
            //动作帧文件名
            private List<String> fileName;

            public PetActionFileInfo() {
            }

            public String getActionName() {
                return actionName;
            }

            /**
             * Falls back to 0 so that callers who unbox the result never hit a null; a stored null
             * and a stored 0 look the same through this getter.
             */
            public Integer getFileCount() {
                return fileCount == null ? 0 : fileCount;
            }

            public List<String> getFileName() {
                return fileName;
            }

            public void setActionName(String actionName) {
                this.actionName = actionName;
            }

            public void setFileCount(Integer fileCount) {
                this.fileCount = fileCount;
            }

            public void setFileName(List<String> fileName) {
                this.fileName = fileName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.actionName);
                // A presence byte comes before the count because writeInt cannot hold null: null
                // is written as the single byte 0, and a count of 12 as byte 1 followed by the int
                // 12.
                if (this.fileCount == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(this.fileCount);
                }
                // writeStringList writes -1 for a null list, which createStringArrayList reads
                // back as null.
                dest.writeStringList(this.fileName);
            }

            public PetActionFileInfo(Parcel in) {
                this.actionName = in.readString();
                // Mirrors the presence byte: 0 means no int follows, so fileCount stays null and
                // reading moves straight on to the name list.
                if (in.readByte() == 0) {
                    this.fileCount = null;
                } else {
                    this.fileCount = in.readInt();
                }
                this.fileName = in.createStringArrayList();
            }

            public static final Creator<PetActionFileInfo> CREATOR = new Creator<PetActionFileInfo>() {
                @Override
                public PetActionFileInfo createFromParcel(Parcel source) {
                    return new PetActionFileInfo(source);
                }

                @Override
                public PetActionFileInfo[] newArray(int size) {
                    return new PetActionFileInfo[size];
                }
            };
        }

    }

    /**
     * Holds the pet's speech settings: a probability value, spoken text lines and voice entries,
     * parcelled in that order.
     */
    @Keep
    public static class PetDialogue implements Parcelable {
        // 宠物说话的概率
        private int probability = 5;
        // 宠物说话内容
        private List<String> content;
        //宠物说话音频
        private List<String> voice;

        public PetDialogue() {
        }

        public List<String> getContent() {
            return content;
        }

        public int getProbability() {
            return probability;
        }

        public List<String> getVoice() {
            return voice;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public void setProbability(int probability) {
            this.probability = probability;
        }

        public void setVoice(List<String> voice) {
            this.voice = voice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // probability goes first as a plain int, followed by the content and voice lists; the
            // Parcel constructor reads them in the same order.
            dest.writeInt(this.probability);
            dest.writeStringList(this.content);
            dest.writeStringList(this.voice);
        }

        public PetDialogue(Parcel in) {
            this.probability = in.readInt();
            this.content = in.createStringArrayList();
            this.voice = in.createStringArrayList();
        }

        public static final Creator<PetDialogue> CREATOR = new Creator<PetDialogue>() {
            @Override
            public PetDialogue createFromParcel(Parcel source) {
                return new PetDialogue(source);
            }

            @Override
            public PetDialogue[] newArray(int size) {
                return new PetDialogue[size];
            }
        };
    }
}
