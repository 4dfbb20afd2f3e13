package srv.schema;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.Collections;
import java.util.List;

/**
 * Container for the message types of this schema, which live here as nested classes.
 */
public final class Schema {

    /**
     * Read view shared by MomentInfo and its Builder, so code that only reads fields can take
     * either one without building first. String fields come in pairs: the String getter and a
     * ByteString getter that return the same value, the latter as UTF-8 bytes.
     */
    public interface MomentInfoOrBuilder extends
            MessageLiteOrBuilder {
        long getId();

        int getUid();

        String getText();

        ByteString
        getTextBytes();

        int getTextTp();

        String getState();

        ByteString
        getStateBytes();

        long getPostTime();

        int getFlag();

        long getUpdateTime();

        long getClientTime();

        long getMid();

        String getStateList();

        ByteString
        getStateListBytes();

        long getXyzMid();

        boolean getIsPull();

        String getAuthLabel();

        ByteString
        getAuthLabelBytes();

        /**
         * Only the message-typed field has a presence check. For the scalar and string fields an
         * unset value reads the same as its default (0, false or empty), so a zero cannot be told
         * apart from an absent value.
         */
        boolean hasCoordinate();

        Coordinate getCoordinate();

        /**
         * Repeated fields expose the whole list, a count and indexed access. An index is expected
         * to lie in 0 to count minus one.
         */
        List<CommentInfo>
        getCommentList();
        CommentInfo getComment(int index);
        int getCommentCount();
        List<MomentFile>
        getMomentFileList();
        MomentFile getMomentFile(int index);
        int getMomentFileCount();
    }
    /**
     * Lite-runtime message type. Code changes a message through its Builder, which copies before
     * writing rather than touching a built instance.
     */
    public static final class MomentInfo extends
            com.google.protobuf.GeneratedMessageLite<
                    MomentInfo, MomentInfo.Builder> implements
            MomentInfoOrBuilder {

        /**
         * Builder wraps a single MomentInfo instance and edits it in place. Every mutator calls
         * copyOnWrite() before touching that instance so that it is a private copy first. Dropping
         * that call would change DEFAULT_INSTANCE, or a message already returned by build(),
         * behind its holders' backs.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        MomentInfo, Builder> implements
                MomentInfoOrBuilder {
            /**
             * The builder starts out sharing DEFAULT_INSTANCE, and nothing is copied until the
             * first mutator runs. A builder that is only read allocates nothing.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * Getters read straight from instance and skip copyOnWrite(), since reading never
             * needs a private copy.
             */
            @Override
            public long getId() {
                return instance.getId();
            }
            /**
             * Each mutator returns this so that calls can be chained on one builder.
             */
            public Builder setId(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setId(value);
                return this;
            }
            public Builder clearId() {
                copyOnWrite();
                ((MomentInfo) instance).clearId();
                return this;
            }

            @Override
            public int getUid() {
                return instance.getUid();
            }
            public Builder setUid(int value) {
                copyOnWrite();
                ((MomentInfo) instance).setUid(value);
                return this;
            }
            public Builder clearUid() {
                copyOnWrite();
                ((MomentInfo) instance).clearUid();
                return this;
            }

            @Override
            public java.lang.String getText() {
                return instance.getText();
            }
            @Override
            public com.google.protobuf.ByteString
            getTextBytes() {
                return instance.getTextBytes();
            }
            public Builder setText(
                    java.lang.String value) {
                copyOnWrite();
                ((MomentInfo) instance).setText(value);
                return this;
            }
            public Builder clearText() {
                copyOnWrite();
                ((MomentInfo) instance).clearText();
                return this;
            }
            /**
             * Writes the same field as setText from raw bytes. Whichever of the two is called last
             * decides the value.
             */
            public Builder setTextBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((MomentInfo) instance).setTextBytes(value);
                return this;
            }

            @Override
            public int getTextTp() {
                return instance.getTextTp();
            }
            public Builder setTextTp(int value) {
                copyOnWrite();
                ((MomentInfo) instance).setTextTp(value);
                return this;
            }
            public Builder clearTextTp() {
                copyOnWrite();
                ((MomentInfo) instance).clearTextTp();
                return this;
            }

            @Override
            public java.lang.String getState() {
                return instance.getState();
            }
            @Override
            public com.google.protobuf.ByteString
            getStateBytes() {
                return instance.getStateBytes();
            }
            public Builder setState(
                    java.lang.String value) {
                copyOnWrite();
                ((MomentInfo) instance).setState(value);
                return this;
            }
            public Builder clearState() {
                copyOnWrite();
                ((MomentInfo) instance).clearState();
                return this;
            }
            public Builder setStateBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((MomentInfo) instance).setStateBytes(value);
                return this;
            }

            @Override
            public long getPostTime() {
                return instance.getPostTime();
            }
            public Builder setPostTime(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setPostTime(value);
                return this;
            }
            public Builder clearPostTime() {
                copyOnWrite();
                ((MomentInfo) instance).clearPostTime();
                return this;
            }

            @Override
            public int getFlag() {
                return instance.getFlag();
            }
            public Builder setFlag(int value) {
                copyOnWrite();
                ((MomentInfo) instance).setFlag(value);
                return this;
            }
            public Builder clearFlag() {
                copyOnWrite();
                ((MomentInfo) instance).clearFlag();
                return this;
            }

            @Override
            public long getUpdateTime() {
                return instance.getUpdateTime();
            }
            public Builder setUpdateTime(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setUpdateTime(value);
                return this;
            }
            public Builder clearUpdateTime() {
                copyOnWrite();
                ((MomentInfo) instance).clearUpdateTime();
                return this;
            }

            @Override
            public long getClientTime() {
                return instance.getClientTime();
            }
            public Builder setClientTime(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setClientTime(value);
                return this;
            }
            public Builder clearClientTime() {
                copyOnWrite();
                ((MomentInfo) instance).clearClientTime();
                return this;
            }

            @Override
            public long getMid() {
                return instance.getMid();
            }
            public Builder setMid(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setMid(value);
                return this;
            }
            public Builder clearMid() {
                copyOnWrite();
                ((MomentInfo) instance).clearMid();
                return this;
            }

            @Override
            public java.lang.String getStateList() {
                return instance.getStateList();
            }
            @Override
            public com.google.protobuf.ByteString
            getStateListBytes() {
                return instance.getStateListBytes();
            }
            public Builder setStateList(
                    java.lang.String value) {
                copyOnWrite();
                ((MomentInfo) instance).setStateList(value);
                return this;
            }
            public Builder clearStateList() {
                copyOnWrite();
                ((MomentInfo) instance).clearStateList();
                return this;
            }
            /**
             * Writes the same field as setStateList. The last of the two calls wins.
             */
            public Builder setStateListBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((MomentInfo) instance).setStateListBytes(value);
                return this;
            }

            @Override
            public long getXyzMid() {
                return instance.getXyzMid();
            }
            public Builder setXyzMid(long value) {
                copyOnWrite();
                ((MomentInfo) instance).setXyzMid(value);
                return this;
            }
            public Builder clearXyzMid() {
                copyOnWrite();
                ((MomentInfo) instance).clearXyzMid();
                return this;
            }

            @Override
            public boolean getIsPull() {
                return instance.getIsPull();
            }
            public Builder setIsPull(boolean value) {
                copyOnWrite();
                ((MomentInfo) instance).setIsPull(value);
                return this;
            }
            public Builder clearIsPull() {
                copyOnWrite();
                ((MomentInfo) instance).clearIsPull();
                return this;
            }

            @Override
            public java.lang.String getAuthLabel() {
                return instance.getAuthLabel();
            }
            @Override
            public com.google.protobuf.ByteString
            getAuthLabelBytes() {
                return instance.getAuthLabelBytes();
            }
            public Builder setAuthLabel(
                    java.lang.String value) {
                copyOnWrite();
                ((MomentInfo) instance).setAuthLabel(value);
                return this;
            }
            public Builder clearAuthLabel() {
                copyOnWrite();
                ((MomentInfo) instance).clearAuthLabel();
                return this;
            }
            public Builder setAuthLabelBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                ((MomentInfo) instance).setAuthLabelBytes(value);
                return this;
            }

            @Override
            public boolean hasCoordinate() {
                return instance.hasCoordinate();
            }
            @Override
            public Coordinate getCoordinate() {
                return instance.getCoordinate();
            }
            public Builder setCoordinate(
                    Coordinate value) {
                copyOnWrite();
                ((MomentInfo) instance).setCoordinate(value);
                return this;
            }
            public Builder setCoordinate(
                    Coordinate.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).setCoordinate(builderForValue);
                return this;
            }
            /**
             * Unlike setCoordinate, merging keeps the fields of the current coordinate that value
             * leaves unset and overwrites only the ones it sets.
             */
            public Builder mergeCoordinate(Coordinate value) {
                copyOnWrite();
                ((MomentInfo) instance).mergeCoordinate(value);
                return this;
            }
            /**
             * After clearing, hasCoordinate() reports false again.
             */
            public Builder clearCoordinate() {
                copyOnWrite();
                ((MomentInfo) instance).clearCoordinate();
                return this;
            }

            /**
             * Wrapped as unmodifiable so callers cannot edit the builder's list directly and skip
             * copyOnWrite(). Changes must go through setComment, addComment, addAllComment,
             * removeComment or clearComment.
             */
            @Override
            public List<CommentInfo> getCommentList() {
                return Collections.unmodifiableList(
                        ((MomentInfo) instance).getCommentList());
            }
            @Override
            public int getCommentCount() {
                return instance.getCommentCount();
            }
            @Override
            public CommentInfo getComment(int index) {
                return instance.getComment(index);
            }
            public Builder setComment(
                    int index, CommentInfo value) {
                copyOnWrite();
                ((MomentInfo) instance).setComment(index, value);
                return this;
            }
            public Builder setComment(
                    int index, CommentInfo.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).setComment(index, builderForValue);
                return this;
            }
            public Builder addComment(CommentInfo value) {
                copyOnWrite();
                ((MomentInfo) instance).addComment(value);
                return this;
            }
            /**
             * Inserts at index and shifts later comments up by one. An index equal to
             * getCommentCount() appends at the end.
             */
            public Builder addComment(
                    int index, CommentInfo value) {
                copyOnWrite();
                ((MomentInfo) instance).addComment(index, value);
                return this;
            }
            public Builder addComment(
                    CommentInfo.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).addComment(builderForValue);
                return this;
            }
            public Builder addComment(
                    int index, CommentInfo.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).addComment(index, builderForValue);
                return this;
            }
            /**
             * Appends in iteration order after the existing comments rather than replacing them.
             * Call clearComment first for a full replacement.
             */
            public Builder addAllComment(
                    Iterable<? extends CommentInfo> values) {
                copyOnWrite();
                ((MomentInfo) instance).addAllComment(values);
                return this;
            }
            public Builder clearComment() {
                copyOnWrite();
                ((MomentInfo) instance).clearComment();
                return this;
            }
            /**
             * Later comments shift down by one, so any index held from before this call now points
             * one entry further on.
             */
            public Builder removeComment(int index) {
                copyOnWrite();
                ((MomentInfo) instance).removeComment(index);
                return this;
            }

            /**
             * Unmodifiable for the same reason as getCommentList. File changes go through the
             * MomentFile mutators, which copy first.
             */
            @Override
            public List<MomentFile> getMomentFileList() {
                return Collections.unmodifiableList(
                        ((MomentInfo) instance).getMomentFileList());
            }
            @Override
            public int getMomentFileCount() {
                return instance.getMomentFileCount();
            }
            @Override
            public MomentFile getMomentFile(int index) {
                return instance.getMomentFile(index);
            }
            public Builder setMomentFile(
                    int index, MomentFile value) {
                copyOnWrite();
                ((MomentInfo) instance).setMomentFile(index, value);
                return this;
            }
            public Builder setMomentFile(
                    int index, MomentFile.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).setMomentFile(index, builderForValue);
                return this;
            }
            public Builder addMomentFile(MomentFile value) {
                copyOnWrite();
                ((MomentInfo) instance).addMomentFile(value);
                return this;
            }
            public Builder addMomentFile(
                    int index, MomentFile value) {
                copyOnWrite();
                ((MomentInfo) instance).addMomentFile(index, value);
                return this;
            }
            public Builder addMomentFile(
                    MomentFile.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).addMomentFile(builderForValue);
                return this;
            }
            public Builder addMomentFile(
                    int index, MomentFile.Builder builderForValue) {
                copyOnWrite();
                ((MomentInfo) instance).addMomentFile(index, builderForValue);
                return this;
            }
            public Builder addAllMomentFile(
                    Iterable<? extends MomentFile> values) {
                copyOnWrite();
                ((MomentInfo) instance).addAllMomentFile(values);
                return this;
            }
            public Builder clearMomentFile() {
                copyOnWrite();
                ((MomentInfo) instance).clearMomentFile();
                return this;
            }
            /**
             * Same shifting as removeComment: indexes after the removed file move down by one.
             */
            public Builder removeMomentFile(int index) {
                copyOnWrite();
                ((MomentInfo) instance).removeMomentFile(index);
                return this;
            }

        }

        /**
         * Shared default that every new Builder starts from. It must never be mutated, which is
         * what the copyOnWrite() call in each Builder mutator guards.
         */
        private static final MomentInfo DEFAULT_INSTANCE = new MomentInfo();
    }
}
