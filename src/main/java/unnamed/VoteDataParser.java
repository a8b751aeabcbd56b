package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.vote.entity.VoteData;

import java.text.ParseException;

/**
 * Parses the vote data (topic, counts, items) of a vote.
 */
public final class VoteDataParser implements ResponseParser<VoteData> {

    @Override
    public final VoteData parse(String response) throws ParseException {
        try {
            return new Gson().fromJson(response, VoteData.class);
        } catch (RuntimeException e) {
            throw new ParseException(String.valueOf(e.getMessage()), 0);
        }
    }
}
