package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.vote.entity.VoteResult;

import java.text.ParseException;

/**
 * Parses the server's answer to a submitted vote.
 */
public final class VoteResultParser implements ResponseParser<VoteResult> {

    @Override
    public final VoteResult parse(String response) throws ParseException {
        try {
            return new Gson().fromJson(response, VoteResult.class);
        } catch (RuntimeException e) {
            throw new ParseException(String.valueOf(e.getMessage()), 0);
        }
    }
}
