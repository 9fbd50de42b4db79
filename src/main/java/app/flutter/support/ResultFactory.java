/*
 * Turns an InputSource into a List with ListFactory, maps it together with the ResultData through
 * ResultMapper, and wraps the mapped value in a new ResultHolder.
 */
package app.flutter.support;

import collections.ListFactory;
import collections.ResultMapper;
import input.InputSource;
import result.ResultData;
import result.ResultHolder;

import java.util.List;

public abstract class ResultFactory {

  public static final ResultHolder toResult(InputSource inputSource, ResultData resultData) {
    List phases = ListFactory.toList(inputSource);
    return new ResultHolder(ResultMapper.map(resultData, phases));
  }
}
