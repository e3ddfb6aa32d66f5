/*
 * Background loader that searches places matching the query text within 500 metres of
 * LocationAcquirer's current location. setQuery signals a content change only when the query
 * changes, and every start forces a fresh load whose result is the list of matches or an empty
 * list.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.content.AsyncTaskLoader;

import com.melsazo.hereone.smartsuggest.model.FactualV3Place;
import com.dalnelin.driver.Circle;
import com.dalnelin.driver.Factual;
import com.dalnelin.driver.Query;
import com.dalnelin.driver.ReadResponse;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlaceLoader extends AsyncTaskLoader
{
  private String query;
  private Factual factual;

  public PlaceLoader(Context context)
  {
    super(context);
    this.factual = new Factual("YOUR_FACTUAL_KEY", "YOUR_FACTUAL_SECRET");
  }

  public void setQuery(String query)
  {
    // The first call always stores its argument, even null, and signals a change; the check below
    // then returns because the values match or the argument is null.
    if (this.query == null)
    {
      this.query = query;
      onContentChanged();
    }
    // Null and unchanged queries are ignored: "cafe" then "cafe" loads once, while "cafe" then
    // "bar" reloads.
    while ((query == null) || (this.query.equals(query)))
      return;
    this.query = query;
    onContentChanged();
  }

  @NonNull
  public List<FactualV3Place> queryPlaces()
  {
    // A null or empty query gives an empty list without a network call.
    if (Strings.isNullOrEmpty(this.query))
      return Lists.newArrayList();
    try
    {
      Location location = LocationAcquirer.getCurrentLocation();
      // Any failure, including no current location yet, is caught below and yields an empty list.
      Query placeQuery = new Query().within(new Circle(location.getLatitude(), location.getLongitude(), 500));
      placeQuery.search(this.query);
      ReadResponse response = this.factual.fetch("places", placeQuery);
      Gson gson = new GsonBuilder().setPrettyPrinting().create();
      ArrayList places = Lists.newArrayList();
      Iterator iterator = response.getData().iterator();
      while (iterator.hasNext())
      {
        FactualV3Place place = (FactualV3Place)gson.fromJson(gson.toJson((Map)iterator.next()), new TypeToken<FactualV3Place>()
        {
        }
        .getType());
        places.add(place);
      }
      return places;
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return Lists.newArrayList();
  }

  @Override
  @NonNull
  public Object loadInBackground()
  {
    return queryPlaces();
  }

  @Override
  protected void onStartLoading()
  {
    // Loads on every start; no earlier result is kept.
    forceLoad();
  }
}
