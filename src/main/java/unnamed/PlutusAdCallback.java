/*
 * Receives the result of an ad request and gives the first ad material to the comment adapter. The
 * result is applied only when it is a non-null PlutusBean, the activity is not finishing, and both
 * the comment adapter and the list view exist. Errors are ignored.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.plutus.core.Constants.ERROR;
import com.tortemex.news2.plutus.core.Constants;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;

import java.util.ArrayList;

public final class PlutusAdCallback implements AdCallback
{
   final DetailCopyActivity activity;

   public PlutusAdCallback(DetailCopyActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(Object data)
   {
      PlutusBean localPlutusBean = (PlutusBean)data;
      if ((localPlutusBean != null) && (!activity.isFinishing()) && (DetailCopyActivity.getCommentAdapter(activity) != null) && (DetailCopyActivity.getCommentListView(activity) != null))
      {
         ArrayList localArrayList = localPlutusBean.getAdMaterials();
         // Only the first material is used; an empty or null list, or a null first entry, leaves
         // the adapter unchanged.
         if ((localArrayList != null) && (!localArrayList.isEmpty()))
         {
            AdMaterial localAdMaterial = (AdMaterial)localArrayList.get(0);
            if (localAdMaterial != null)
               DetailCopyActivity.getCommentAdapter(activity).setAdMaterial(localAdMaterial);
         }
      }
   }

   @Override
   public final void onError(Constants.ERROR error)
   {
   }
}
