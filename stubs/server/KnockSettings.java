package server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.grpc.stub.StreamObserver;

import knocksetting_proto.KnockSettingServiceGrpc;
import knocksetting_proto.Knocksetting;

/**
 * The knock-knock stand-in's settings service (part of KnockServer, which serves it beside the
 * others): the questions and answers the knock screen's help button shows, as published for each
 * language, numbered in their order. A language with none published gets none.
 */
public class KnockSettings extends KnockSettingServiceGrpc.KnockSettingServiceImplBase {

    private final Map<String, List<String>> answers = new ConcurrentHashMap<>();

    /** The answers the help shows in this language (a locale's short name, such as "en"). */
    public void publish(String lang, String... texts) {
        answers.put(lang, List.of(texts));
    }

    @Override
    public void knockQA(Knocksetting.KnockQAReq request, StreamObserver<Knocksetting.KnockQARes> observer) {
        Knocksetting.KnockQARes.Builder result = Knocksetting.KnockQARes.newBuilder();
        List<String> texts = answers.getOrDefault(request.getLang(), List.of());
        for (int i = 0; i < texts.size(); i++) {
            result.addTexts(Knocksetting.QAText.newBuilder().setSeq(i + 1).setAnswer(texts.get(i)));
        }
        observer.onNext(result.build());
        observer.onCompleted();
    }
}
