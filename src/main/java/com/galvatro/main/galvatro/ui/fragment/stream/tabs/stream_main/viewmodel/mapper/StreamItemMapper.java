/*
 * Turns one StreamResultType post into a view model for the stream list. map and mapOwnerItem
 * build the same StreamItemViewModel and differ only in the boolean passed last: map passes true
 * and mapOwnerItem passes false. mapPoll builds a StreamPollViewModel instead, using the medium
 * image size and passing the poll along. Each method works out the same four display values: a
 * user name defaulting to "NoName", the small avatar URL, an image URL, and a label made of the
 * post time plus an optional distance.
 */
package com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.mapper;

import com.galvatro.main.galvatro.core.framework.Optional;
import com.galvatro.main.galvatro.models.dto.StreamResultType;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamItemViewModel;
import com.galvatro.main.galvatro.ui.fragment.stream.tabs.stream_main.viewmodel.StreamPollViewModel;
import com.galvatro.main.galvatro.utils.TimeUtils;

public class StreamItemMapper {


    /**
     * Differs from mapOwnerItem only in the final constructor argument, true here; any change to
     * the shared fields must be made in all three methods.
     */
    public static StreamItemViewModel map(StreamResultType streamItem) {

        // The chain starts from the item itself, so a null item, a null user or a null name each
        // end in "NoName" instead of a null label.
        String userName = Optional.ofNullable(streamItem)
                .map(somePost -> somePost.getUser())
                .map(userPost -> userPost.getName())
                .orElse("NoName");

        // Yields null when the user, the avatar or its small size is missing; no default is filled
        // in here.
        String avatarUrl = Optional.ofNullable(streamItem.getUser())
                .map(m -> m.getAvatar())
                .map(photo -> photo.getSizeMin())
                .orElse(null);


        // Uses the original full-size image, while mapPoll uses the medium size.
        String imageUrl = Optional.ofNullable(streamItem.getImage())
                .map(m -> m.getOriginal())
                .orElse(null);

        // The filter drops a zero or negative distance, so the whole chain yields null and no
        // distance is added to the label.
        String distance = Optional.ofNullable(streamItem)
                .map(somePost -> somePost.getUser())
                .map(userPost -> userPost.getDistance())
                .filter(it -> it > 0)
                .map(it -> it / 1000 + " km")
                .orElse(null);
        // The created timestamp is formatted with the pattern HH:mm; with a null distance the
        // label is only the time, such as "14:05", otherwise the distance text follows after ", ".
        String hoursAndDistance = TimeUtils.timeISOConvert(streamItem.getCreated(), "HH:mm") + (distance != null ? ", " + distance : "");

        // Comment and like counts are passed as text via String.valueOf; the trailing true is what
        // separates this from the owner mapping.
        return new StreamItemViewModel(
                streamItem.getId(),
                streamItem.getUser(),
                userName,
                avatarUrl,
                streamItem.getLiked(),
                streamItem.getContent(),
                imageUrl,
                streamItem.getLink(),
                String.valueOf(streamItem.getCommentsCount()),
                hoursAndDistance,
                String.valueOf(streamItem.getLikesCount()),
                true);
    }

    /**
     * Same derivation as map, step for step; only the last constructor argument changes to false.
     */
    public static StreamItemViewModel mapOwnerItem(StreamResultType streamItem) {

        String userName = Optional.ofNullable(streamItem)
                .map(somePost -> somePost.getUser())
                .map(userPost -> userPost.getName())
                .orElse("NoName");

        String avatarUrl = Optional.ofNullable(streamItem.getUser())
                .map(m -> m.getAvatar())
                .map(photo -> photo.getSizeMin())
                .orElse(null);


        String imageUrl = Optional.ofNullable(streamItem.getImage())
                .map(m -> m.getOriginal())
                .orElse(null);

        String distance = Optional.ofNullable(streamItem)
                .map(somePost -> somePost.getUser())
                .map(userPost -> userPost.getDistance())
                .filter(it -> it > 0)
                .map(it -> it / 1000 + " km")
                .orElse(null);
        String hoursAndDistance = TimeUtils.timeISOConvert(streamItem.getCreated(), "HH:mm") + (distance != null ? ", " + distance : "");

        // The trailing false is the only value that differs from map's result.
        return new StreamItemViewModel(
                streamItem.getId(),
                streamItem.getUser(),
                userName,
                avatarUrl,
                streamItem.getLiked(),
                streamItem.getContent(),
                imageUrl,
                streamItem.getLink(),
                String.valueOf(streamItem.getCommentsCount()),
                hoursAndDistance,
                String.valueOf(streamItem.getLikesCount()),
                false);
    }

    /**
     * Builds the poll card: no link is passed, and the post's poll object goes through unchanged
     * as the last argument.
     */
    public static StreamPollViewModel mapPoll(StreamResultType streamItem) {

        String userName = Optional.ofNullable(streamItem)
                .map(somePost -> somePost.getUser())
                .map(userPost -> userPost.getName())
                .orElse("NoName");

        String avatarUrl = Optional.ofNullable(streamItem.getUser())
                .map(m -> m.getAvatar())
                .map(photo -> photo.getSizeMin())
                .orElse(null);


        // The medium image size is used here, unlike the original size used for ordinary items.
        String imageUrl = Optional.ofNullable(streamItem.getImage())
                .map(m -> m.getSizeMedium())
                .orElse(null);

        String distance = Optional.ofNullable(streamItem)
                .map(somePost -> somePost.getUser())
                .map(userPost -> userPost.getDistance())
                .filter(it -> it > 0)
                .map(it -> it / 1000 + " km")
                .orElse(null);
        String hoursAndDistance = TimeUtils.timeISOConvert(streamItem.getCreated(), "HH:mm") + (distance != null ? ", " + distance : "");

        // The argument order differs from StreamItemViewModel because there is no link between the
        // image URL and the comment count.
        return new StreamPollViewModel(
                streamItem.getId(),
                streamItem.getUser(),
                userName,
                avatarUrl,
                streamItem.getLiked(),
                streamItem.getContent(),
                imageUrl,
                String.valueOf(streamItem.getCommentsCount()),
                hoursAndDistance,
                String.valueOf(streamItem.getLikesCount()),
                streamItem.getPoll());
    }

}
